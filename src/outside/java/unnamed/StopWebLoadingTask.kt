package unnamed

/**
 * Does nothing when the scope has no web view.
 */
private fun stopWebLoading(runScope: RunScope) {
    val webView = runScope.webView
    if (webView != null) {
        (webView as BrowserWebView).stopLoading()
    }
}
