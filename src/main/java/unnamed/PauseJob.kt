package unnamed

import kotlinx.coroutines.CoroutineScope

class PauseTask(private val host: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when no renderer is attached.
        host.player()?.pause()
    }
}
