package unnamed

import android.media.MediaPlayer

public suspend fun MediaPlayer.resetSafely() {
    try {
        reset()
    } catch (e: IllegalStateException) {
        Log2.logError(e, "Cannot reset media player")
    }
}
