package unnamed

internal suspend fun WebViewManager.awaitAndFocus(
    webViewCreateSuccess: WebViewCreateSuccess
) {
    bringWebViewToFront(webViewCreateSuccess.view)

    // Focus is requested only after the view has been brought forward.
    webViewCreateSuccess.view.requestFocus()
}
