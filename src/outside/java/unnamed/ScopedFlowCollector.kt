package unnamed

import kotlin.coroutines.coroutineContext

/**
 * A [ValueFlow] that first runs [action] on a [SafeValueCollector] wrapping the
 * collector and then collects [upstream] into the collector.
 */
class ScopedFlowCollector<T>(
  @JvmField val action: suspend ValueCollector<T>.() -> Unit,
  upstream: UpstreamFlow<T>
) : ValueFlow<T> {
    @JvmField
    val upstream: ValueFlow<T> = upstream

    override suspend fun collect(collector: ValueCollector<T>) {
        // The collector is wrapped only while action runs.
        val safeCollector = SafeValueCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            // Release runs even when action throws.
            safeCollector.release()
        }
        // Upstream reaches the unwrapped collector, and only after action completes normally.
        upstream.collect(collector)
    }
}
