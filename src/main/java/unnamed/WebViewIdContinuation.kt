package unnamed

/**
 * Extension function for fetchWebViewId
 */
internal suspend fun WebWindowBase.fetchWebViewId() {
    // Nothing is destroyed unless both the view and the provider exist.
    val webView = currentWebView ?: return
    val provider = webViewManager ?: return
    provider.destroyWebView(webView.webViewId)
}
