/*
 * Makes sure a player exists, then follows each new current player, keeping exactly one status
 * subscription open at a time.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/** Runs from start() to release(): the page hears the status changes of the current player, whichever engine it is. */
class PlayerStatusTask(private val api: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.mediaPlayerHelper.getPlayer()
        (api.mediaPlayerHelper as DefaultMediaPlayerHelper).currentPlayers.filterNotNull().collectLatest { player ->
            val unsubscribe = player.statusPublisher.subscribe(api::onPlayerStatusChanged)
            try {
                // collectLatest cancels this wait when another player arrives, so finally drops
                // the old subscription before the new one is made.
                awaitCancellation()
            } finally {
                unsubscribe()
            }
        }
    }
}
