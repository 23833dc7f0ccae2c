package unnamed

import kotlinx.coroutines.CoroutineScope

class WindowCallbackTask(private val owner: WebWindowBridge, private val windowId: Int) {
    suspend fun run(scope: CoroutineScope) {
        (owner.findWebView() as WebViewManager?)?.bringWebViewToFront(windowId)
    }
}
