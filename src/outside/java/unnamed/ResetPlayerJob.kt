package unnamed

import android.media.MediaPlayer

class ResetPlayerJob(private val player: AndroidMediaPlayer) {
    fun run(mp: MediaPlayer) {
        try {
            mp.reset()
        } catch (e: IllegalStateException) {
            LogHolder.logger.error(e, "Cannot reset player")
        }
        // Error flag and EOF state are set even when reset throws.
        player.hasError = false
        player.state = PlayerEvent.EVENT_EOF
    }
}
