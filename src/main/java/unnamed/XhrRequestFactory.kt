/*
 * Each create call returns a new XhrRequest for the current host, id and base URL; the factory
 * keeps none of them.
 */
package unnamed

import android.webkit.JavascriptInterface

/** The page's factory of native XMLHttpRequests: one XhrRequest per request of the injected script. */
class XhrRequestFactory(host: BrowserView) : JsInterfaceBase(host) {
    @JavascriptInterface
    fun create(id: String, baseUrl: String): XhrRequest = XhrRequest(getHost(), id, baseUrl)
}
