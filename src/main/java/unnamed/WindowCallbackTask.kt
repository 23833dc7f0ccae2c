/*
 * Brings the web view with windowId to the front, and does nothing if the manager or that view is
 * missing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class WindowCallbackTask(private val owner: WebWindowBridge, private val windowId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.webViewManager?.let { manager -> manager.findWebViewById(windowId)?.let { manager.bringWebViewToFront(it) } }
    }
}
