package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Size
import android.view.View
import android.webkit.CookieManager
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The portal web view as its callers see it (WebViewController). */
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
    val player: ViewportRenderer?
    var softKeyboardIM: Int
    var chromaKey: Int
    var chromaMask: Int
    var alphaColor: Int
    var chromaKeyEnabled: Boolean
    fun setBackgroundColorId(idColor: Int)
}

/** Key input of a web view (KeyActionHandler). */
interface InputHandler

/** WebViewManager as the screen sets it up. */
interface WebViewSetup {
    fun getCoroutineScope(): CoroutineScope
    fun prepare()
    var environment: WebViewEnvironment?
    suspend fun createBrowserView(context: Context, uri: Uri?, autoShow: Boolean): BrowserView
    fun showBrowserView(view: BrowserView)

    companion object {
        /** A web view that cannot be created goes to the screen's error dialog. */
        fun failed(e: Exception, activity: Activity) {
            (activity as MainActivity).showErrorDialog(e)
        }
    }
}

/** What a screen hands the manager before it creates views. */
class WebViewEnvironment(
    val onReady: () -> Unit,
    val appComponent: AppComponent,
    val activity: MainActivity,
    val registrar: Firmware,
    val profile: ProfileEntity,
    val state: BrowserState,
)

class BrowserState

/** The JS objects' graph for one profile. */
class JsApiComponent(environment: WebViewEnvironment) {
    val appComponent = environment.appComponent
    val profile = environment.profile
    val firmwareProvider = javax.inject.Provider { environment.registrar }
    val hardwareConfigurationProvider =
        javax.inject.Provider<HardwareConfiguration> { DefaultHardwareConfiguration(profile) }

    /** Hands a new JS object the managers it uses. */
    fun register(api: JsInterfaceBase) {
        api.firmware = firmwareProvider.get()
        api.hardwareConfiguration = hardwareConfigurationProvider.get()
        api.inputManager = appComponent.mediaPlayerHelperProvider.get()
        api.volumeControl = appComponent.volumeControllerProvider.get()
    }
}

sealed class WebViewCreateResult
class WebViewCreated(val view: BrowserWebView) : WebViewCreateResult()
class WebViewCreateFailed(val error: Throwable) : WebViewCreateResult()
