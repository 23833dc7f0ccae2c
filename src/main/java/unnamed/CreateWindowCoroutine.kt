/*
 * Completes the WebView new-window handshake. A new web view is created, returned to the
 * requesting page through the message's WebViewTransport, and then brought to the front.
 */
package unnamed

import android.net.Uri
import android.os.Message
import android.util.AndroidRuntimeException
import android.webkit.WebView
import timber.log.Timber

/**
 * A window the page opens: a new web view, handed to the page through [resultMsg] and raised.
 */
internal suspend fun WebViewManager.createWindow(webView: WebView, resultMsg: Message) {
    try {
        // If creation throws WebException or AndroidRuntimeException, the error is logged and no
        // window opens. A view of another class throws ClassCastException, which is not caught.
        val newWebView = createWebView(webView.context, Uri.EMPTY, false) as BrowserWebView
        val transport = resultMsg.obj as WebView.WebViewTransport
        // The new view must be set on the transport before sendToTarget delivers it.
        transport.webView = newWebView
        resultMsg.sendToTarget()
        // Skipped if any earlier step throws.
        bringWebViewToFront(newWebView)
    } catch (e: WebException) {
        Timber.e(e, "Cannot load portal")
    } catch (e: AndroidRuntimeException) {
        Timber.e(e, "Cannot create a web view")
    }
}
