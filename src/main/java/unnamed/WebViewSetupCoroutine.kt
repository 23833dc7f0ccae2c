/*
 * Installs two clients on a BrowserWebView: a chrome client built from the view, its manager, that
 * manager's coroutine scope and config, then a script-injecting view client that is also returned.
 */
package unnamed

class WebViewSetupCoroutine(private val browserWebView: BrowserWebView) {
    suspend operator fun invoke(): ScriptInjectingWebViewClient {
        this.browserWebView.webChromeClient = WebChromeClientImpl(
            this.browserWebView,
            this.browserWebView.webViewManager,
            this.browserWebView.webViewManager.getCoroutineScope(),
            this.browserWebView.config
        )

        val webViewClient = ScriptInjectingWebViewClient(this.browserWebView)

        this.browserWebView.webViewClient = webViewClient

        return webViewClient
    }
}
