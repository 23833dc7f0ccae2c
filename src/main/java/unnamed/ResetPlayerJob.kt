/*
 * Resets the platform MediaPlayer, logging an illegal-state failure instead of throwing it, then
 * clears the wrapper's error flag and reports end of stream.
 */
package unnamed

import android.media.MediaPlayer
import timber.log.Timber

class ResetPlayerJob(private val player: AndroidMediaPlayer) {
    fun run(mp: MediaPlayer) {
        try {
            mp.reset()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Cannot reset player")
        }
        player.hasError = false
        player.setState(PlayerEvent.EVENT_EOF)
    }
}
