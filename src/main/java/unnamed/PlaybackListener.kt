/*
 * Completion is handled in a coroutine, so the callback returns at once and the reset runs in the
 * given scope.
 */
package unnamed

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The end of a stream played by AndroidMediaPlayer: the player is reset and reports EOF. */
class PlaybackListener(private val scope: CoroutineScope, private val player: AndroidMediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        scope.launch { ResetPlayerJob(player).run(mp) }
    }
}
