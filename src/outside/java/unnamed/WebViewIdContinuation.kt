package unnamed

/**
 * Extension function for fetchWebViewId
 */
internal suspend fun RunScope.fetchWebViewId() {
    // Nothing is destroyed unless both the view and the provider exist.
    val webView = browserView() ?: return
    val provider = webViewIdProvider() ?: return
    provider.destroyWebView(webView.webViewId)
}
