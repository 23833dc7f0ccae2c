/*
 * Resets the player, logging instead of throwing when its state forbids a reset.
 */
package unnamed

import android.media.MediaPlayer
import timber.log.Timber

public suspend fun MediaPlayer.resetSafely() {
    try {
        reset()
    } catch (e: IllegalStateException) {
        Timber.e(e, "Cannot reset media player")
    }
}
