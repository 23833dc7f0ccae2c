/*
 * Runs a suspend block and completes the deferred with its result, or exceptionally with whatever
 * it threw, so awaiting callers see the same outcome.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

private class DeferredBlockRunner(
	private val deferred: CompletableDeferred<Any?>,
	private val block: suspend CoroutineScope.() -> Any?,
) {
	suspend fun run(currentCoroutineContext: CoroutineScope) {
		val result = runCatching { block(currentCoroutineContext) }
		val exception = result.exceptionOrNull()
		if (exception == null) {
			deferred.complete(result.getOrNull())
		} else {
			deferred.completeExceptionally(exception)
		}
	}
}
