package unnamed

import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** AndroidMediaPlayer's stream is ready: playback starts and the play start is reported. */
class PrepareListener(private val scope: CoroutineScope, private val player: AndroidMediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        player.prepared = true
        scope.launch(Dispatchers.Main) {
            mp.start()
            player.setState(PlayerEvent.EVENT_PLAY_START)
        }
    }
}
