package unnamed

/**
 * Does nothing when the window has no web view.
 */
internal fun stopWebLoading(window: WebWindowBase) {
    val webView = window.currentWebView
    if (webView != null) {
        (webView as BrowserWebView).stopLoading()
    }
}
