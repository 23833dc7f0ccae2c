package unnamed

import android.content.Context

class WebViewCreateCoroutine(
    private val webWindowBridge: WebWindowBridge,
    private val attributes: WebViewAttributes
) : SSystem() {

    suspend operator fun invoke(): Int {
        // Throws IllegalStateException when no id provider is attached.
        val manager = this.webWindowBridge.webViewIdProvider ?: error("WebVew manager not available")

        val context: Context = this.webWindowBridge.context
        val response = manager.loadUrl(
            context,
            this.attributes.url
        )

        // A creation failure is logged and returned as -1 instead of thrown; an unexpected
        // response type throws.
        return when (response) {
            is WebViewCreateFailure -> {
                LogHolder.instance.error("Cannot create WebView")

                -1
            }

            is WebViewCreateSuccess -> {
                (response.webView as BrowserWebView).webViewId
            }

            else -> throw IllegalStateFailure()
        }
    }

    override suspend operator fun invoke(v: Any?): Any? = invoke()
}
