/*
 * Points a BrowserWebView at a new URI. Old JS interfaces are released, one interface per firmware
 * item is bound, and the view is set up and opened on that URI.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.lang.reflect.InvocationTargetException

suspend fun loadUrlAndComponents(webView: BrowserWebView, uri: Uri) {
    webView.currentURL = uri

    // Only releaseJsInterfaces and setupWebView are moved to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        webView.releaseJsInterfaces()
    }

    webView.refreshLayout()

    // A mutable copy lets items be appended without touching the firmware's own list.
    val firmware = webView.firmware.items.toMutableList()

    if (webView.profile.isPro()) {
        // The pro item's JS object is not in the tree: firmware.add(ExtraItem())
    }

    webView.clearPendingAfterDelay()

    with(webView.webViewManager.jsApiComponent) {
        for (item in firmware) {
            val id = item.id
            val apiClass = item.apiClass()

            try {
                // Reuse an already created API object of the same class under the new id
                val obj = webView.jsInterfaces.values.firstOrNull { map -> map.javaClass == apiClass }

                // Several ids can end up sharing one object; register and reset run only for newly
                // built ones.
                if (obj != null) {
                    webView.jsInterfaces[id] = obj
                } else {
                    // Each API class needs a constructor taking a BrowserView. Reflection failures
                    // are logged, that id gets no interface and the loop continues.
                    val api = apiClass.getConstructor(BrowserView::class.java).newInstance(webView) as JsInterfaceBase
                    register(api)
                    webView.jsInterfaces[id] = api
                    api.reset()
                }
            } catch (e: InstantiationException) {
                Timber.e(e)
            } catch (e: NoSuchMethodException) {
                Timber.e(e)
            } catch (e: IllegalAccessException) {
                Timber.e(e)
            } catch (e: InvocationTargetException) {
                Timber.e(e)
            }
        }
    }

    // The setup result is handed to openUrlSuspend together with the URI.
    val setupResult = withContext(Dispatchers.Main) {
        webView.setupWebView()
    }

    webView.openUrlSuspend(setupResult, uri)
}
