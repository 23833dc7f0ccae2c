/*
 * Detaches the web chrome client from the stored view by setting it to null.
 */
package unnamed

class ClearWebChromeCoroutine(private val view: BrowserWebView) {

    suspend fun run() {
        view.setWebChromeClient(null)
    }
}
