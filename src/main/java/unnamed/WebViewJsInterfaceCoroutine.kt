/*
 * Registers every jsInterfaces entry on the view, using each key as its JavaScript name.
 */
package unnamed

import android.webkit.WebView

internal suspend fun BrowserWebView.addJsInterfaces(webView: WebView) {
    jsInterfaces.entries.forEach {
        webView.addJavascriptInterface(it.value, it.key)
    }
}
