package unnamed

/**
 * Does nothing when the scope has no web view.
 */
internal fun stopWebLoading(runScope: WebWindowBase) {
    val webView = runScope.currentWebView
    if (webView != null) {
        (webView as BrowserWebView).stopLoading()
    }
}
