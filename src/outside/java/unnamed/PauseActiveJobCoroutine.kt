/*
 * Pauses the API's second player if one exists, else does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private class PauseActiveJobCoroutine(
	private val api: StbJavascriptApi,
) {
	suspend fun run(scope: CoroutineScope) {
		api.getPlayer2()?.pause()
	}
}
