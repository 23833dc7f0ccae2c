/*
 * Brings the top browser web view forward, focuses it, and presses BTN_POWER_ON.
 */
package unnamed

internal suspend fun WebViewManager.pressPowerButton() {
    (peekWebView() as BrowserWebView?)?.apply {
        bringToFront()
        requestFocus()
        pressKey(StbButton.BTN_POWER_ON)
    }
}
