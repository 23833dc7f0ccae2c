package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StopMediaSession(private val session: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the session has no viewport renderer.
        session.player()?.stop()
    }
}
