/*
 * Suspend callable that destroys the host's web view for windowId, and does nothing when the host
 * has no web view manager.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class WindowActionJob(private val host: WebWindowBridge, private val windowId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.webViewManager?.destroyWebView(windowId)
    }
}
