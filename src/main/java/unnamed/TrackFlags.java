/*
 * Immutable pair of a track index and its enabled flag.
 */
package unnamed;

public final class TrackFlags {
   public final int index;
   public final boolean enabled;

   public TrackFlags(int index, boolean enabled) {
      this.index = index;
      this.enabled = enabled;
   }
}
