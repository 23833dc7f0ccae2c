/*
 * Mutable playback status: URI, start and pause flags, position and last error.
 */
package unnamed;

public final class PlaybackState {
   public String uri;
   public boolean started = false;
   public boolean paused = false;
   public long position = 0L;
   public PlaybackError lastError = null;
}
