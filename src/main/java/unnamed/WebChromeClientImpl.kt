package unnamed

import android.webkit.WebChromeClient
import kotlinx.coroutines.CoroutineScope

class WebChromeClientImpl(
    val webView: BrowserWebView,
    val manager: WebViewManager,
    val scope: CoroutineScope,
    val config: AppConfig,
) : WebChromeClient()
