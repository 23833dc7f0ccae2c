package unnamed

/**
 * Does nothing without a web view. Focus is requested before the key press.
 */
internal suspend fun WebViewHost.pressPowerButton() {
    getWebView()?.apply {
        bringToFront()
        requestFocus()
        (this as BrowserWebView).pressKey(RemoteKey.BTN_POWER_ON)
    }
}
