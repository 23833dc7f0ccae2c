package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Runs the flow's block against a safe collector bound to the collecting context,
 * releasing that collector once the block ends.
 */
public abstract class ScopedFlowBase<T : Any> : eu1<T> {
    /**
     * Final, so subclasses supply only e. The finally block releases the collector even when e
     * throws or is cancelled.
     */
    final override suspend fun g(collector: gu1<T>) {
        val safeCollector = b05(collector, coroutineContext)
        try {
            (this as f05<T>).e(safeCollector)
        } finally {
            safeCollector.p()
        }
    }
}
