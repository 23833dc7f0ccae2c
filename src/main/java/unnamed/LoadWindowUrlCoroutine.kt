/*
 * Loads a URL into the web view registered under a window id, and does nothing if the manager or
 * that view is missing.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebWindowBase.loadWindowUrl(
    windowId: Int,
    url: String,
) {
    val webViewManager = webViewManager ?: return
    val webView = webViewManager.findWebViewById(windowId) ?: return

    val uri = Uri.parse(url)
    // The view is treated as a BrowserWebView, and the page load runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        (webView as BrowserWebView).loadPage(uri)
    }
}
