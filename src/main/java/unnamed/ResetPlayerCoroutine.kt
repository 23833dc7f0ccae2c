/*
 * Resets and releases the media player, logging instead of throwing on illegal state.
 */
package unnamed

import timber.log.Timber

internal suspend fun AndroidMediaPlayer.resetPlayer(): Unit? =
    try {
        mediaPlayer?.run {
            reset()
            release()
        }
    } catch (e: IllegalStateException) {
        Timber.e(e, "Cannot reset player")
    }
