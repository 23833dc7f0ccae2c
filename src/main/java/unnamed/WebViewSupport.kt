package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.webkit.WebChromeClient
import kotlinx.coroutines.CoroutineScope

typealias LazyProvider<T> = dagger.Lazy<T>

/** Web view options of the chrome client: the app's config. */
typealias WebViewConfig = AppConfig

class WebViewSettings

fun getFieldValue(obj: Any, field: java.lang.reflect.Field): Any? {
    field.isAccessible = true
    return field.get(obj)
}

class WebChromeClientImpl(
    val webView: BrowserWebView,
    val manager: WebViewManager,
    val scope: CoroutineScope,
    val config: WebViewConfig,
) : WebChromeClient()

/** Shows the soft keyboard for the top web view once it is a text editor. */
class TopWebViewRunnable(private val webView: BrowserWebView, private val tag: Int) : Runnable {
    override fun run() {
        webView.requestFocus()
        webView.imm.showSoftInput(webView, 0)
    }
}

/** The profile's firmware: its name as the profile stores it, and the JS objects it gives the page. */
class Firmware(val name: String) {
    val items: List<FirmwareItem> = listOf(
        FirmwareItem("stbPlayer", StbPlayerApi::class.java),
        FirmwareItem("gSTB", StbJavascriptApi::class.java),
    )
}

typealias FirmwareInfo = Firmware

interface HardwareConfiguration

/** The virtual screen of the profile's display resolution ("1280x720"), 1280x720 when unreadable. */
class DefaultHardwareConfiguration(profile: ProfileEntity) : HardwareConfiguration {
    val screenSize: Size = try {
        Size.parseSize(profile.displayResolution)
    } catch (e: NumberFormatException) {
        Size(1280, 720)
    }
}

interface BrowserSettings

class BrowserSettingsImpl(private val repository: SettingsRepository) : BrowserSettings {
    val settings: Any
        get() = AppSettings(repository.settings)
}

/** The settings model of the web view: the browser part of the settings row. */
class AppSettings(settings: SettingsEntity) {
    val browser = Browser(settings.softKeyboardIm)

    class Browser(val softKeyboardMode: Int)
}

enum class WebViewBug { BROKEN_STOP_LOADING }

class ProxyServer(val host: String?, val port: Int)

class WebException(message: String) : Exception(message)

/** A script the page runs as it is. */
class ScriptCode(private val code: String) {
    override fun toString() = code
}

interface PortalHandler

class DefaultPortalHandler : PortalHandler

fun runOnMainThread(context: Context, block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** After a page finished loading: fit it to the virtual screen. */
class PageFinishedTask(private val webView: BrowserWebView, private val tag: Int) : Runnable {
    override fun run() {
        webView.refreshLayout()
    }
}

fun ProfileEntity.isPro() = false
fun ProfileEntity.backgroundFixEnabled() = fixBackgroundColor
fun ProfileEntity.isXmlHttpEnabled() = fixAjax
fun ProfileEntity.cssPatchFiles() = applyCssPatches
fun ProfileEntity.isCacheEnabled() = enableMinistraCompatibility
