/*
 * A Runnable meant for posting: it focuses the web view, then asks its input method manager for
 * the keyboard.
 */
package unnamed

/** Shows the soft keyboard for the top web view once it is a text editor. */
class ShowSoftKeyboardTask(private val webView: BrowserWebView) : Runnable {
    override fun run() {
        webView.requestFocus()
        webView.imm.showSoftInput(webView, 0)
    }
}
