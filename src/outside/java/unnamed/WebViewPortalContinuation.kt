package unnamed

import android.net.Uri
import android.os.Message
import android.util.AndroidRuntimeException
import android.webkit.WebView

/**
 * Extension function for createPortal
 */
internal suspend fun WebViewSetup.createPortal(webView: WebView, resultMsg: Message) {
    try {
        val newWebView = createWebView(webView.context, Uri.EMPTY, false) as BrowserWebView
        val transport = resultMsg.obj as WebView.WebViewTransport
        // The new view must be set on the transport before sendToTarget delivers it.
        transport.webView = newWebView
        resultMsg.sendToTarget()
        // Skipped if any earlier step throws.
        bringWebViewToFront(newWebView)
    } catch (e: WebException) {
        Log2.error(e, "Cannot load portal")
    } catch (e: AndroidRuntimeException) {
        Log2.error(e, "Cannot create a web view")
    }
}
