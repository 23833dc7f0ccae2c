/*
 * Moves the page's requests to open and close windows onto coroutines in scope, so each WebView
 * callback returns at once. The manager builds the new window.
 */
package unnamed

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebChromeClientImpl(
    val webView: BrowserWebView,
    val manager: WebViewManager,
    val scope: CoroutineScope,
    val config: AppConfig,
) : WebChromeClient() {
    val managerRef = WeakReference(manager)

    /** The page opens a window: a new web view over it. */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        scope.launch { manager.createWindow(view, resultMsg) }
        // Returning true promises WebView a new window. The view created for it must go back
        // through resultMsg, or the page's request stays pending.
        return true
    }

    /** The page closes its window. */
    override fun onCloseWindow(window: WebView) {
        // window must be a BrowserView; any other WebView throws ClassCastException inside the
        // launched coroutine.
        scope.launch { closeWindow(window as BrowserView) }
    }
}
