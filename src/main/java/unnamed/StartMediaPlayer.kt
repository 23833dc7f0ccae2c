/*
 * Starts the wrapped MediaPlayer and marks the engine playing; a start in the wrong state is
 * logged, not thrown.
 */
package unnamed

import timber.log.Timber

fun AndroidMediaPlayer.startMediaPlayer(): Unit? {
    // Null means no player. Unit is returned even if start() threw, and then the playing state is
    // not set.
    val player = mediaPlayer ?: return null
    try {
        player.start()
        setState(PlayerEvent.EVENT_PLAYING)
    } catch (e: IllegalStateException) {
        Timber.e(e.toString())
    }
    return Unit
}
