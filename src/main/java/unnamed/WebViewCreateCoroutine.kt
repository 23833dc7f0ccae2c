/*
 * Creates a WebView by having the bridge's web view manager load the attributes' URL, and turns
 * the response into an id: the new view's webViewId, or -1 once a failure is logged.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class WebViewCreateCoroutine(
    private val webWindowBridge: WebWindowBridge,
    private val attributes: WebViewAttributes
) : suspend (CoroutineScope) -> Int {

    override suspend operator fun invoke(scope: CoroutineScope): Int {
        // A missing manager throws IllegalStateException rather than returning -1.
        val manager = this.webWindowBridge.webViewManager ?: error("WebVew manager not available")

        val context: Context = this.webWindowBridge.context
        val response = manager.loadUrl(
            context,
            this.attributes.url
        )

        return when (response) {
            is WebViewCreateFailed -> {
                Timber.e("Cannot create WebView")

                -1
            }

            is WebViewCreated -> {
                response.view.webViewId
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
