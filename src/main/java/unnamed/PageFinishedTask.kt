/*
 * Wraps one refreshLayout call as a Runnable.
 */
package unnamed

/** After a page finished loading: fit it to the virtual screen. */
class PageFinishedTask(private val webView: BrowserWebView) : Runnable {
    override fun run() {
        webView.refreshLayout()
    }
}
