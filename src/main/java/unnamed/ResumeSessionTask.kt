package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResumeSessionTask(private val owner: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Resume happens only when there is a player.
        owner.player()?.resume()
    }
}
