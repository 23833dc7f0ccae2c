/*
 * Closing a page's window destroys that web view by its id, but only while the manager is still
 * referenced.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun WebChromeClientImpl.closeWindow(webView: BrowserView) = coroutineScope {
    // Skips when the referenced setup is gone; the cast throws for non-BrowserWebView views.
    managerRef.get()?.let {
        it.destroyWebView((webView as BrowserWebView).webViewId)
    }
}
