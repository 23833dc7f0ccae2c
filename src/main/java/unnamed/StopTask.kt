/*
 * A suspending function object that is handed a scope, ignores it, and stops the api's player.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StopTask(private val api: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the api has no player.
        api.player()?.stop()
    }
}
