package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Executes the given [action] while locked, and ensures the [Mutex] is unlocked
 * (even if an exception is thrown).
 */
internal suspend fun Mutex.withLockCoroutine(action: suspend CoroutineScope.() -> Unit) {
    // lock() stays outside try, so a cancelled wait never unlocks a mutex it does not hold.
    lock()

    try {
        coroutineScope(action)
    } finally {
        unlock()
    }
}
