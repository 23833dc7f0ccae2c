/*
 * Wraps the creation of one WebView for a URL string in a result value, so callers branch on
 * WebViewCreated or WebViewCreateFailed instead of catching.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class UrlWebViewCreator(private val webViewManager: WebViewManager, private val context: Context, private val encodedUrl: String) {
    /**
     * Any Throwable from parsing or creating the WebView becomes WebViewCreateFailed instead of
     * propagating to the caller.
     */
    suspend fun create(scope: CoroutineScope): WebViewCreateResult =
        try {
            // Uri.parse does not decode, so the URL is passed on still encoded; false is
            // createWebView's third argument.
            WebViewCreated(webViewManager.createWebView(context, Uri.parse(encodedUrl), false))
        } catch (ex: Throwable) {
            WebViewCreateFailed(ex)
        }
}
