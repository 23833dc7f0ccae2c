/*
 * Collects upstream into the collector. A thrown failure goes through m30.a with action and is
 * rethrown. On normal completion, action runs with null through a b05 wrapper, which p releases.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class ExceptionHandlingFlow(
  @JvmField public val upstream: p09<Any?>,
  @JvmField public val action: suspend gu1<Any?>.(Throwable?) -> Unit,
) : eu1<Any?> {
  override suspend fun g(collector: gu1<Any?>) {
    try {
      upstream.g(collector)
    } catch (cause: Throwable) {
      // Run the action with the failure, then rethrow it
      m30.a(lz5(cause), action, cause)
      throw cause
    }
    val safeCollector = b05(collector, coroutineContext)
    try {
      safeCollector.action(null)
    } finally {
      safeCollector.p()
    }
  }
}
