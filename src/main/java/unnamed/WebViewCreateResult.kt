/*
 * Because the class is sealed, a when over it is exhaustive with just these two cases.
 */
package unnamed

sealed class WebViewCreateResult

class WebViewCreated(val view: BrowserWebView) : WebViewCreateResult()

class WebViewCreateFailed(val error: Throwable) : WebViewCreateResult()
