package unnamed

import android.net.Uri

private suspend fun loadPortalPage(webView: BrowserWebView, portalUrl: PortalUrlHolder, uri: Uri) {
    try {
        // Plain string concatenation, so the portal base must end where the relative part begins.
        val pageUri = Uri.parse("" + portalUrl.element + uri)
        CoroutineBuilders.runInContext(DefaultDispatchers.dispatcher, PageLoadRequest(pageUri, true, webView, null))
    } catch (e: WebException) {
        // A load failure is only logged; the caller carries on.
        LogHolder.tree.error(e, "Cannot load web page URLm")
    }
}
