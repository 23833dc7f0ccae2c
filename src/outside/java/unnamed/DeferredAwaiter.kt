/*
 * Suspends until the wrapped deferred completes and returns its result; the scope is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class DeferredAwaiter(private val deferred: Deferred<Any?>) {

    suspend fun run(scope: CoroutineScope): Any? {
        return deferred.await()
    }
}
