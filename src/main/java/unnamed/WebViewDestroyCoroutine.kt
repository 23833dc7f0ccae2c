/*
 * Detaches the view from the container, runs ClearWebChromeCoroutine on it, then destroys it;
 * container must be non-null.
 */
package unnamed

import android.view.View

internal suspend fun WebViewManager.destroyWebView(webView: BrowserView) {
    container!!.removeView(webView as View)
    ClearWebChromeCoroutine(webView as BrowserWebView).run()
    (webView as BrowserWebView).destroy()
}
