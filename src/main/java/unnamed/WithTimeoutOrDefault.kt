package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * On timeout, logs the error and returns default's value instead.
 */
inline suspend fun <T> WithTimeoutOrDefault(
    timeoutMs: Long,
    default: DefaultValue<T?>,
    crossinline block: suspend () -> T
): T? = try {
    withTimeout(timeoutMs) {
        block()
    }
} catch (h: TimeoutCancellationException) {
    Timber.e(h, "API call timeout")
    default.provide()
}
