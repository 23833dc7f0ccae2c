/*
 * Maps buffering start and end to the player's buffering and playing states; other info codes are
 * ignored.
 */
package unnamed

import android.media.MediaPlayer

/** Buffering of AndroidMediaPlayer's stream, reported as the player's state. */
class InfoListener(private val player: AndroidMediaPlayer) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> player.setState(PlayerEvent.EVENT_BUFFERING)
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> player.setState(PlayerEvent.EVENT_PLAYING)
        }
        // Returns false, reporting the info as not handled.
        return false
    }
}
