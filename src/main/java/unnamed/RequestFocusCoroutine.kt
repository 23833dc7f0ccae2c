/*
 * Wraps requestFocus on this browser view as a suspend call and returns its Boolean result
 * unchanged.
 */
package unnamed

internal suspend fun BrowserWebView.requestFocusCoroutine(): Boolean {
    return requestFocus()
}
