package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** Runs from start() to release(): the page hears the status changes of the player. */
class ViewportUpdateTask(private val api: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val unsubscribe = api.inputManager.getPlayer().statusPublisher.subscribe(api::onPlayerStatusChanged)
        try {
            awaitCancellation()
        } finally {
            unsubscribe()
        }
    }
}
