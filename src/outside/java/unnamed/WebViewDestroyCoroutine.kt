package unnamed

import android.view.View

internal suspend fun WebViewManager.destroyWebView(webView: WebViewController) {
    // The view is detached from its parent before it is destroyed.
    mWebViewParentView.removeView(webView as View)
    (webView as BrowserWebView).destroy()
}
