package unnamed

import kotlinx.coroutines.withTimeout

/**
 * On timeout, logs the error and returns default's value instead.
 */
inline suspend fun <T> WithTimeoutOrDefault(
    timeoutMs: Long,
    default: DefaultValue<T?>,
    crossinline block: ResultCallback<T>
): T? = try {
    withTimeout(timeoutMs) {
        block()
    }
} catch (h: TimeoutException2) {
    LogHolder.log.error(h, "API call timeout")
    default.provide()
}
