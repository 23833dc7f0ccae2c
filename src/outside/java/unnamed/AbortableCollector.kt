package unnamed

import kotlin.coroutines.coroutineContext

class AbortableCollector(
    val upstream: nu1,
    val scope: CollectAction,
) : FlowCollector2 {
    override suspend fun collect(value: ValueCollector) {
        val collector = ReceiverBoundCollector(scope, value)
        try {
            upstream.g(collector)
        } catch (e: h0) {
            // Only aborts raised by this collector end the collection quietly
            if (e.owner !== collector) throw e
            // Even after a quiet abort, the coroutine context is checked before returning
            // normally.
            JobChecks.ensureActive(coroutineContext)
        }
    }
}
