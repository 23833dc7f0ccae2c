/*
 * Runs block under a time limit and returns defaultValue() if it times out, or also if block
 * itself returns null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

suspend fun <T> timeoutWithDefault(
        timeoutMs: Long,
        defaultValue: () -> T,
        block: suspend CoroutineScope.() -> T
): T = coroutineScope { withTimeoutOrNull(timeoutMs, block) ?: defaultValue() }
