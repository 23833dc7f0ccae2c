/*
 * Coroutine task that awaits the controller's load; the scope it receives goes unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProfileLoadTask(private val controller: DefaultProfileController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.load()
}
