/*
 * Builds a page URI by joining the portal URL held in the ref with the given URI, then asks the
 * web view to load it.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

private suspend fun loadPortalPage(webView: BrowserWebView, portalUrl: kotlin.jvm.internal.Ref.ObjectRef<*>, uri: Uri) {
    try {
        val pageUri = Uri.parse("" + portalUrl.element + uri)
        withContext(Dispatchers.Default) { webView.loadPage(pageUri) }
    } catch (e: WebException) {
        // Only WebException is caught and logged here, so other failures from parsing or loading
        // reach the caller.
        Timber.e(e, "Cannot load web page URLm")
    }
}
