/*
 * Contract for the portal web view: base URI, user agent, HTTP client and cookies, input handling,
 * its manager, and the virtual screen size. It also covers an optional player surface and
 * chroma-key colors. parentView and player may be null.
 */
package unnamed

import android.net.Uri
import android.util.Size
import android.view.View
import android.webkit.CookieManager
import okhttp3.OkHttpClient

/** The portal web view as its callers see it. */
interface BrowserView {
    var baseUri: Uri
    var userAgentString: String
    var inputHandler: InputHandler
    var webViewId: Int
    var httpClient: OkHttpClient
    val cookieManager: CookieManager
    var webViewManager: WebViewManager
    val parentView: View?
    val virtualScreenSize: Size
    val player: SurfaceHolderHost?
    var softKeyboardIM: Int
    var chromaKey: Int
    var chromaMask: Int
    var alphaColor: Int
    var chromaKeyEnabled: Boolean
    fun setBackgroundColorId(idColor: Int)
}
