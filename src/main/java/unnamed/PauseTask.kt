/*
 * Coroutine bodies for stbPlayer's pause and fullscreen calls, each one call on the player it has.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PauseTask(private val host: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when no renderer is attached.
        host.player()?.pause()
    }
}

/** stbPlayer.fullscreen's body (PauseTask above is the pause body). */
class FullscreenTask(private val player: SurfaceHolderHost, private val fullscreen: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        // The flag is passed on unchanged; the player decides what each value does.
        player.setFullScreen(fullscreen)
    }
}
