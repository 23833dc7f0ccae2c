/*
 * Coroutine task that awaits the controller's reload; the scope it receives goes unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProfileReloadTask(private val controller: DefaultProfileController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.reload()
}
