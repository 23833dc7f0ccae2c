/*
 * Logs at debug level the buffered percentage, 0 to 100, each time MediaPlayer reports it,
 * together with the wrapping player's video URL.
 */
package unnamed

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** How much of AndroidMediaPlayer's stream is buffered; only logged. */
class BufferingListener(private val scope: CoroutineScope, private val player: AndroidMediaPlayer) : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        Timber.d("%s buffered %d%%", player.getVideoUrl(), percent)
    }
}
