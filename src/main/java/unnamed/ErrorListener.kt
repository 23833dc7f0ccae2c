/*
 * Records a playback error on the player, then moves the player to the error state.
 */
package unnamed

import android.media.MediaPlayer
import timber.log.Timber

/** A stream AndroidMediaPlayer cannot play: the error is kept and reported. */
class ErrorListener(private val player: AndroidMediaPlayer) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Timber.e("MediaPlayer error %d, %d", what, extra)
        player.hasError = true
        player.setState(PlayerEvent.EVENT_ERROR)
        // Returning true marks the error as handled, so MediaPlayer does not call its completion
        // listener.
        return true
    }
}
