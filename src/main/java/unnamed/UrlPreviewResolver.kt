package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class UrlPreviewResolver(private val webViewManager: WebViewManager, private val context: Context, private val cleanedUpUrl: String) {
    /**
     * Any Throwable from parsing or creating the WebView becomes WebViewCreateFailed instead of
     * propagating to the caller.
     */
    suspend fun resolve(scope: CoroutineScope): WebViewCreateResult =
        try {
            WebViewCreated(webViewManager.createWebView(context, Uri.parse(cleanedUpUrl), false))
        } catch (ex: Throwable) {
            WebViewCreateFailed(ex)
        }
}
