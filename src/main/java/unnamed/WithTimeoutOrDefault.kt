/*
 * Runs a suspending block under a millisecond timeout. On timeout it logs the exception and
 * returns default.provide() instead; other exceptions propagate.
 */
package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import timber.log.Timber

inline suspend fun <T> withTimeoutOrDefault(
    timeoutMs: Long,
    default: DefaultValue<T?>,
    crossinline block: suspend () -> T
): T? = try {
    withTimeout(timeoutMs) {
        block()
    }
} catch (e: TimeoutCancellationException) {
    Timber.e(e, "API call timeout")
    default.provide()
}
