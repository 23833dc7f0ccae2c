/*
 * Releases each JavaScript bridge attached to the given web view, then unregisters it from the
 * view under its map key.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class JsInterfaceRemover(
    private val view: BrowserWebView
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val interfaces = view.jsInterfaces
        for (entry in interfaces.entries) {
            val name = entry.key
            val bridge = entry.value

            bridge.release()
            view.removeJavascriptInterface(name)
        }
    }
}
