/*
 * Looks up the window's current web view and its manager first; the manager then destroys that
 * view by its id.
 */
package unnamed

/**
 * Closes the window this object is registered on: its web view is destroyed.
 */
internal suspend fun WebWindowBase.destroyCurrentWebView() {
    // Nothing is destroyed unless both the view and the provider exist.
    val webView = currentWebView ?: return
    val provider = webViewManager ?: return
    provider.destroyWebView(webView.webViewId)
}
