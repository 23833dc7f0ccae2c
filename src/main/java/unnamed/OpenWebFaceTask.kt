/*
 * Opens a URL in a new web window. Only a WebViewCreated result counts, and the id comes back only
 * after focusing on the main thread has finished.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** openWebFace's body: a new window on [link], raised and focused; its id, or -1 when it cannot be created. */
class OpenWebFaceTask(private val bridge: WebWindowBridge, private val link: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // With no web view manager yet, nothing is loaded.
        val manager = bridge.webViewManager ?: return -1
        val result = manager.loadUrl(bridge.context, link)
        if (result !is WebViewCreated) return -1
        withContext(Dispatchers.Main) { manager.awaitAndFocus(result) }
        return result.view.webViewId
    }
}
