/*
 * Brings the created web view to the front first, then requests input focus on that same view.
 */
package unnamed

internal suspend fun WebViewManager.awaitAndFocus(
    webViewCreateSuccess: WebViewCreated
) {
    bringWebViewToFront(webViewCreateSuccess.view)

    webViewCreateSuccess.view.requestFocus()
}
