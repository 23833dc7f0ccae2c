/*
 * A WebView subclass that hosts a portal page. init builds the HTTP client, user agent and key
 * handler, and records known WebView defects. resolveUrl rewrites portal paths and moves baseUri,
 * and loadPage loads the resolved address after a blank page. refreshLayout fits the virtual
 * screen size into the parent while keeping its aspect ratio; the resulting scale and offsets are
 * shared with applyScaleOffset and scrollClamped. The lateinit collaborators and an attached
 * FrameLayout parent must be in place before init, and stopLoading and destroy depend on fields
 * that only init assigns.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Size
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog
import com.telvovia.stbemu.activities.MainActivity
import java.lang.reflect.InvocationTargetException
import java.util.EnumSet
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber

class BrowserWebView(context: Context) : WebView(context, null, 0),
    BrowserView {

    /**
     * Assigned on every resolveUrl call. Until the first call, resolveUrl leaves portal-path
     * prefixes unchanged because its isInitialized checks fail.
     */
    override lateinit var baseUri: Uri

    /**
     * Stored by setProxyConfig. It reaches the WebView only when enableProxy(true) is called.
     */
    private var proxyServer: ProxyServer? = null

    /** Comma separated list of hosts that bypass the proxy. */
    private var proxyExclusions: String? = null

    override lateinit var userAgentString: String

    /** Loaded/loading page URL. */
    var currentURL: Uri? = null

    override lateinit var inputHandler: InputHandler

    private var proStatus = false

    /**
     * Offsets already multiplied by scale. refreshLayout adds them to the centering margins.
     */
    private var mOffsetX = 0
    private var mOffsetY = 0

    /**
     * Content size in parent pixels, computed by refreshLayout. scrollClamped uses it as the upper
     * bound for scroll positions.
     */
    private var mScaledWidth = 0
    private var mScaledHeight = 0

    override var webViewId = 0
        set(value) {
            // A negative id throws IllegalArgumentException and leaves the previous id in place.
            require(value >= 0) { "Web View id should be >= 0, but it is $value" }
            field = value
        }

    lateinit var mainActivity: MainActivity

    /**
     * Returned by onCheckIsTextEditor, which decides whether an input method treats this view as a
     * text editor.
     */
    var textEditorMode = false

    override lateinit var httpClient: OkHttpClient

    lateinit var imm: InputMethodManager

    /**
     * Copied from the settings in init. When it is 0, key events with no flags go to the default
     * WebView handling in onKeyDown and onKeyUp.
     */
    override var softKeyboardIM = 0

    lateinit var firmware: Firmware

    /** Chroma key color value. */
    override var chromaKey = 0

    lateinit var browserSettings: BrowserSettings

    lateinit var settingsRepository: SettingsRepository

    lateinit var profile: ProfileEntity

    lateinit var mediaPlayerHelper: MediaPlayerHelper

    lateinit var config: AppConfig

    lateinit var hardwareConfiguration: HardwareConfiguration

    override lateinit var webViewManager: WebViewManager

    override var chromaMask = 0

    /**
     * Assigned only in init. Calling stopLoading before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webViewBugLists: EnumSet<WebViewBug>

    override var alphaColor = 0

    override var chromaKeyEnabled = true

    /**
     * Emptied by clearPendingAfterDelay.
     */
    private val pendingRequests = LinkedHashMap<String, String>()

    /**
     * Ratio of the parent size to the virtual screen size. It stays 1.0 until refreshLayout runs
     * and multiplies both offsets and scroll positions.
     */
    private var scale = 1.0

    override val cookieManager: CookieManager = CookieManager.getInstance()

    var portalHandler: PortalHandler = DefaultPortalHandler()

    /**
     * Request bodies keyed by URL. A second postUrl to the same URL replaces the earlier body.
     */
    private val postDataMap = HashMap<String, ByteArray>()

    /**
     * Returns the backing map itself, so changes made through it affect the map postUrl fills.
     */
    val postData: MutableMap<String, ByteArray>
        get() = postDataMap

    /**
     * Null while the view is detached. A parent that is not a FrameLayout makes the cast throw.
     */
    override val parentView: View?
        get() = parent as FrameLayout?

    override val player: SurfaceHolderHost?
        get() = (mediaPlayerHelper as DefaultMediaPlayerHelper).currentPlayer()

    /** The page's JS objects by the name the page reaches each under. */
    val jsInterfaces = LinkedHashMap<String, JsInterfaceBase>()

    /**
     * The emulated screen size that refreshLayout scales to the parent.
     */
    override val virtualScreenSize: Size
        get() = (hardwareConfiguration as DefaultHardwareConfiguration).screenSize

    private val scaleMethod: Int
        get() = ((browserSettings as BrowserSettingsImpl).settings as AppSettings).browser.softKeyboardMode

    /**
     * Builds the API script and styles first. A NullPointerException there shows a toast and stops
     * before anything loads. Otherwise it tries to put the player in full screen and then loads
     * the page.
     */
    suspend fun openUrlSuspend(client: ScriptInjectingWebViewClient, launchUri: Uri) {
        try {
            client.buildApiScript()
            client.loadStyles()
        } catch (ex: NullPointerException) {
            Timber.e(ex, "Cannot open URL '%s'", launchUri)
            try {
                // Toasts must be shown on the main thread, and a failure to show one is only
                // logged.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Cannot open URL", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Timber.e(e, "Cannot show toast message")
            }
            return
        }

        try {
            // With no current player the !! throws, and the catch lets the page load anyway.
            player!!.setFullScreen(true)
        } catch (ex: NullPointerException) {
            Timber.e(ex, "Player not available")
        }

        loadPage(launchUri)
    }

    /** Applies the proxy through the hidden WebViewClassic API of the legacy WebView. */
    private fun setProxySettings(proxy: ProxyServer?) {
        val exclusions = proxyExclusions
        val logger = Timber
        try {
            // Walks WebViewClassic → mWebViewCore → mBrowserFrame → sJavaBridge and calls
            // updateProxy with a ProxyProperties built from host, port and exclusions. A null link
            // at any step logs and returns without changing the proxy.
            val proxyPropertiesClass = Class.forName("android.net.ProxyProperties")
            val browserFrameClass = Class.forName("android.webkit.BrowserFrame")
            val webViewCoreClass = Class.forName("android.webkit.WebViewCore")
            val javaBridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge")
            val proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val webViewClassicClass = Class.forName("android.webkit.WebViewClassic")
            // fromWebView is static, so it is invoked with a null receiver.
            val webViewClassic = webViewClassicClass
                .getDeclaredMethod("fromWebView", WebView::class.java)
                .invoke(null, this)

            if (webViewClassic == null) {
                logger.d("WebView classic not found")
                return
            }

            val webViewCoreField = webViewClassicClass.getDeclaredField("mWebViewCore")
            val webViewCore = getFieldValue(webViewClassic, webViewCoreField)
            if (webViewCore == null) {
                logger.d("WebView core not found")
                return
            }

            val browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame")
            val browserFrame = getFieldValue(webViewCore, browserFrameField)
            if (browserFrame == null) {
                logger.d("Browser frame not found")
                return
            }

            val javaBridgeField = browserFrameClass.getDeclaredField("sJavaBridge")
            val javaBridge = getFieldValue(browserFrame, javaBridgeField)

            val updateProxyMethod = javaBridgeClass.getDeclaredMethod("updateProxy", proxyPropertiesClass)

            if (proxy != null) {
                updateProxyMethod.invoke(
                    javaBridge,
                    proxyPropertiesConstructor.newInstance(proxy.host, proxy.port, exclusions)
                )
                return
            }
            // Clears the proxy with a null host, port 0 and no exclusions.
            updateProxyMethod.invoke(javaBridge, proxyPropertiesConstructor.newInstance(null, 0, null))
        } catch (e: ClassNotFoundException) {
            // Hidden WebView classes are not available on this platform
        } catch (e: NoSuchMethodException) {
            // Hidden WebView methods are not available on this platform
        } catch (e: InvocationTargetException) {
            // Exceptions not listed in these catches propagate to the caller.
            Timber.e(e)
        } catch (e: InstantiationException) {
            Timber.e(e)
        } catch (e: NoSuchFieldException) {
            Timber.e(e)
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }
    }

    /**
     * Loads a blank page on the main thread, then clears the history and pendingRequests.
     */
    suspend fun blankPageSuspend() {
        withContext(Dispatchers.Main) {
            loadUrl("about:blank")
        }
        clearPendingAfterDelay()
    }

    /**
     * Enables proxy settings and assigns the proxy configuration to WebView.
     * If proxy should be disabled, null is passed into [setProxySettings].
     */
    fun enableProxy(enable: Boolean) {
        // If enabling is requested but nothing is configured, the call only logs and leaves the
        // current proxy untouched.
        if (enable) {
            val proxy = proxyServer
            if (proxy != null) {
                setProxySettings(proxy)
                return
            }
            Timber.d("Proxy server was enabled, but not configured!")
            return
        }
        setProxySettings(null)
    }

    /**
     * Shuts down the OkHttp dispatcher's executor, which refuses new calls but still runs queued
     * ones. It then blanks, pauses and detaches children before the platform destroy. httpClient
     * is lateinit, so destroying before init throws.
     */
    override fun destroy() {
        (httpClient.dispatcher.executorService as ThreadPoolExecutor).shutdown()
        loadUrl("about:blank")
        onPause()
        removeAllViews()
        super.destroy()
    }

    /**
     * evaluateJavascript must run on the UI thread, so the call is posted there, and its result is
     * discarded.
     */
    fun dispatchJs(jsCode: String) {
        mainActivity.runOnUiThread {
            evaluateJavascript(jsCode, null)
        }
    }

    /**
     * The parent must already be attached, and the context must be a MainActivity, or the cast
     * below throws ClassCastException.
     */
    suspend fun init(context: Context?) {
        if (parentView == null) {
            throw IllegalStateException("WebView parent not set")
        }
        softKeyboardIM = ((browserSettings as BrowserSettingsImpl).settings as AppSettings).browser.softKeyboardMode

        // The client is built off the main thread, and its redirect callback only logs the target.
        httpClient = withContext(Dispatchers.IO) {
            configure(ProfileConfig(profile), settingsRepository, this@BrowserWebView.context) { url -> Timber.d("Redirect to %s", url) }.build()
        }
        isFocusable = true
        isFocusableInTouchMode = true

        // Remote debugging of page contents is turned on only when the app carries
        // FLAG_DEBUGGABLE; a missing applicationInfo counts as no flags.
        val applicationInfo = this.context.applicationContext?.applicationInfo
        val flags = applicationInfo?.flags ?: 0
        WebView.setWebContentsDebuggingEnabled(
            flags and ApplicationInfo.FLAG_DEBUGGABLE == ApplicationInfo.FLAG_DEBUGGABLE
        )

        mainActivity = context as MainActivity

        imm = mainActivity.applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        proStatus = profile.isPro()
        // The custom agent is used only when useCustomUserAgent is set and customUserAgent is
        // non-null; otherwise profile.userAgent is used.
        userAgentString = if (profile.useCustomUserAgent) profile.customUserAgent ?: profile.userAgent else profile.userAgent
        applyUserAgent()
        // inputHandler is assigned only after prepare finishes on IO. Key callbacks that arrive
        // earlier hit an uninitialized lateinit.
        val keyActionHandler = KeyActionHandler(this)
        withContext(Dispatchers.IO) {
            keyActionHandler.prepare()
        }
        inputHandler = keyActionHandler

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        val bugs = EnumSet.noneOf(WebViewBug::class.java)
        val webViewContext = this.context
        // getCurrentWebViewPackage may return null, so the hidden WebViewUpdateService is tried
        // next. Any failure leaves packageInfo null, and then no defect is recorded.
        var packageInfo: PackageInfo? = WebView.getCurrentWebViewPackage()
        if (packageInfo == null) {
            try {
                val packageName = Class.forName("android.webkit.WebViewUpdateService")
                    .getMethod("getCurrentWebViewPackageName")
                    .invoke(null) as String?
                if (packageName != null) {
                    packageInfo = webViewContext.packageManager.getPackageInfo(packageName, 0)
                }
            } catch (e: ClassNotFoundException) {
                // WebView package information is not available
            } catch (e: IllegalAccessException) {
                // WebView package information is not available
            } catch (e: InvocationTargetException) {
                // WebView package information is not available
            } catch (e: NoSuchMethodException) {
                // WebView package information is not available
            } catch (e: PackageManager.NameNotFoundException) {
                // WebView package information is not available
            }
        }

        // WebView builds in this version range cannot stop loading
        if (packageInfo != null && packageInfo.versionCode in 451508010 until 451511500) {
            // until makes the range half-open, so a versionCode equal to the upper bound is not
            // flagged.
            bugs.add(WebViewBug.BROKEN_STOP_LOADING)
        }
        webViewBugLists = bugs
    }

    /**
     * Sets the translation offset of the content.
     * @param x Offset along x axis
     * @param y Offset along y axis
     */
    fun applyScaleOffset(x: Int, y: Int) {
        // Offsets use the current scale and truncate toward zero: x=7 with scale 1.5 gives 10. A
        // later scale change does not rescale stored offsets.
        mOffsetX = (x * scale).toInt()
        mOffsetY = (y * scale).toInt()

        refreshLayout()
    }

    override fun setBackgroundColorId(idColor: Int) {
        // idColor is a color resource id resolved through the context.
        setBackgroundColor(context.getColor(idColor))
    }

    /** Maps portal paths to real URLs and updates [baseUri] for the resulting address. */
    fun resolveUrl(url: String): String {
        // The prefix is replaced by baseUri's text verbatim, with no slash added or removed. The
        // result is therefore correct only when baseUri itself ends where the portal root should.
        var resolved: String = if (url.startsWith("file:///home/web/")) {
            if (::baseUri.isInitialized) {
                url.replace("file:///home/web/", baseUri.toString())
            } else {
                Timber.d("Unable to replace url substring: baseURL is NULL")
                url
            }
        } else if (url.startsWith("http://home/web")) {
            // As above, the portal path stays as it is until an earlier call has set baseUri.
            if (::baseUri.isInitialized) url.replace("http://home/web/", "file://$baseUri") else url
        } else {
            url
        }

        // Parsed before the /home/web rewrite below, and read only in the final branch.
        val parsed = Uri.parse(resolved)
        val newBaseUri: Uri
        // Only the exact string "data:text/html," gets an empty base.
        if ("data:text/html," == resolved) {
            newBaseUri = Uri.parse("")
        } else if (resolved.startsWith("/")) {
            // Absolute paths under /home/web become file URIs relative to baseUri. Any other
            // absolute path is appended to a fixed content URI, whose authority alone becomes the
            // new base.
            if (resolved.startsWith("/home/web")) {
                if (::baseUri.isInitialized) resolved = resolved.replace("/home/web/", "file://$baseUri")
                newBaseUri = Uri.parse(resolved)
            } else {
                resolved = "content://com.telvovia.stb.emu.free.localfile$resolved"
                newBaseUri = Uri.parse("content://com.telvovia.stb.emu.free.localfile")
            }
        } else {
            // An address with no host throws; for example, about:blank parses as an opaque URI
            // whose host is null.
            var host = parsed.host ?: throw IllegalStateException("Host name not set in '$url'")
            if (host.isNotEmpty()) {
                host = "${parsed.scheme}://$host"
            }
            val hostWithPort = if (parsed.port > 0) "$host:${parsed.port}" else host
            newBaseUri = Uri.parse(hostWithPort + parsed.path)
        }
        // Set on every call, so later portal paths resolve against the full last-resolved address,
        // path included.
        baseUri = newBaseUri
        return resolved
    }

    /** Clears the pending requests after a short delay. */
    suspend fun clearPendingAfterDelay() {
        // History is cleared on the main thread, while the map is cleared on the caller's
        // dispatcher after the 100 ms delay.
        withContext(Dispatchers.Main) {
            clearHistory()
        }
        delay(100.milliseconds)
        pendingRequests.clear()
    }

    /** Scrolls to the scaled (x, y), limited to the scaled content size. */
    fun scrollClamped(x: Int, y: Int) {
        // Only the upper bound is enforced. For example, with scale 0.5, x=3000 and mScaledWidth
        // 960, the value 1500 is cut to 960, while negative values pass through.
        val scaledX = (x * scale).toInt()
        val scaledY = (y * scale).toInt()
        val clampedX = if (scaledX > mScaledWidth) mScaledWidth else scaledX
        val clampedY = if (scaledY > mScaledHeight) mScaledHeight else scaledY

        // Scrolling is posted to the UI thread because callers may be on any thread.
        mainActivity.runOnUiThread {
            scrollTo(clampedX, clampedY)
        }
    }

    /** Refresh viewport scaling after screen size was changed. */
    fun refreshLayout() {
        try {
            val screenSize = (hardwareConfiguration as DefaultHardwareConfiguration).screenSize
            val height = screenSize.height
            val width = screenSize.width

            val parent = parentView
            if (parent == null) {
                Timber.d("Parent view not set")
                return
            }

            val parentHeight = parent.height
            val parentWidth = parent.width

            // min keeps the aspect ratio. For a 1920×1200 parent and a 1280×720 screen, min(1.666,
            // 1.5) gives 1.5, so the content is 1920×1080 with a top margin of ceil(120/2)=60.
            scale = min(parentHeight / height.toDouble(), parentWidth / width.toDouble())

            // floor already yields a whole number, so the ceil changes nothing and the sizes are
            // rounded down.
            mScaledHeight = ceil(floor(height * scale)).toInt()
            mScaledWidth = ceil(floor(width * scale)).toInt()

            // Centers the content in the parent, then shifts it by the offsets stored by
            // applyScaleOffset.
            val x = ceil((parentWidth - mScaledWidth) / 2.0).toInt() + mOffsetX
            val y = ceil((parentHeight - mScaledHeight) / 2.0).toInt() + mOffsetY

            // Layout parameters are replaced on the main thread with the margins computed above.
            runOnMainThread(context) {
                layoutParams = FrameLayout.LayoutParams(mScaledWidth, mScaledHeight).apply {
                    leftMargin = x
                    topMargin = y
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Same path as dispatchJs, using the script's string form.
     */
    fun postCode(code: ScriptCode) {
        mainActivity.runOnUiThread {
            evaluateJavascript(code.toString(), null)
        }
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }

    fun setProxyConfig(port: Int, host: String?, exclusions: String?) {
        // Spaces become commas, so "a b" gives "a,b" and "a, b" gives "a,,b". Nothing is applied
        // until enableProxy(true).
        proxyServer = ProxyServer(host, port)
        proxyExclusions = exclusions?.replace(" ", ",")
    }

    /** Enables cookies and loads the server, showing an error dialog when it cannot be reached. */
    suspend fun loadServer(baseUrl: Uri) {
        // Cookies, including third-party ones for this view, are accepted before the server load
        // begins.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)

        try {
            // Loading runs on IO. A WebException opens HostNotFoundDialog for a result, passing
            // the profile and a connection-error message, while other exceptions propagate.
            withContext(Dispatchers.IO) {
                loadUrlAndComponents(this@BrowserWebView, baseUrl)
            }
        } catch (e: WebException) {
            Timber.e(e, "Cannot load server")

            val activity = mainActivity
            val arguments = HostNotFoundDialog.Arguments(profile, "Connection error", true, true)
            val intent = Intent(activity, HostNotFoundDialog::class.java)
            intent.putExtra("args", arguments)
            activity.startActivityForResult(intent, HostNotFoundDialog.REQUEST_CODE)
        }
    }

    /**
     * Blanks the view first, then resolves the address off the main thread; resolveUrl also moves
     * baseUri. Finally it loads the resolved currentURL on the main thread.
     */
    suspend fun loadPage(launchUri: Uri) {
        withContext(Dispatchers.Main) {
            loadUrl("about:blank")
        }

        withContext(Dispatchers.IO) {
            currentURL = Uri.parse(resolveUrl(launchUri.toString()))
        }

        withContext(Dispatchers.Main) {
            loadUrl(currentURL.toString())
        }
    }

    /** Before a new page: the JS objects of the last one are released and unregistered. */
    suspend fun releaseJsInterfaces() = coroutineScope {
        // The remover runs within this coroutine scope before the map is emptied, so it can still
        // reach every registered object.
        JsInterfaceRemover(this@BrowserWebView)(this)
        jsInterfaces.clear()
    }

    /** The JS objects go on the view; the returned client opens the page with the scripts. */
    suspend fun setupWebView(): ScriptInjectingWebViewClient {
        // The installed client must be a ScriptInjectingWebViewClient, or the cast throws
        // ClassCastException.
        addJsInterfaces(this)
        return webViewClient as ScriptInjectingWebViewClient
    }

    override fun onCheckIsTextEditor(): Boolean {
        return textEditorMode
    }

    /**
     * With no flags, the default WebView handles the key only when softKeyboardIM is 0; otherwise
     * the key is consumed without action. Flagged non-menu keys are tracked so that long presses
     * reach onKeyLongPress. OK and Enter wait for release, and other keys go to handleKeyEvent
     * with 0. Menu is consumed here and acted on in onKeyUp.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.flags == 0) {
            if (softKeyboardIM == 0) {
                return super.onKeyDown(keyCode, event)
            }
        } else if (keyCode != KeyEvent.KEYCODE_MENU) {
            event.startTracking()
            val keyActionHandler = inputHandler as KeyActionHandler
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                keyActionHandler.handleKeyEvent(keyCode, event, 0)
                return true
            }
            event.startTracking()
            return true
        }
        return true
    }

    /**
     * Fires only for keys tracked in onKeyDown. OK or Enter opens the quick menu, and any other
     * key goes to handleKeyEvent with 2.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        val keyActionHandler = inputHandler as KeyActionHandler
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            keyActionHandler.handleKeyEvent(keyCode, event, 2)
        } else {
            val handlerContext = keyActionHandler.context
            handlerContext.startActivity(Intent(handlerContext, ActivityQuickMenu::class.java))
        }
        return true
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    /**
     * With no flags, the key goes to the default WebView handling only when softKeyboardIM is 0.
     * Flagged Menu opens the quick menu. On release after a short press, OK and Enter send BTN_OK
     * to the page, and other keys go to handleKeyEvent with 1. Releases after a long press are
     * consumed without action.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (event.flags == 0) {
            if (softKeyboardIM == 0) {
                return super.onKeyUp(keyCode, event)
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                // A zero delay still posts to the message queue, so the activity starts after this
                // key event finishes dispatching.
                postDelayed(
                    {
                        mainActivity.startActivity(
                            Intent(
                                mainActivity,
                                ActivityQuickMenu::class.java
                            )
                        )
                    },
                    0L
                )
                return true
            }
            if (!event.isLongPress) {
                val keyActionHandler = inputHandler as KeyActionHandler
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER || event.isLongPress) {
                    keyActionHandler.handleKeyEvent(keyCode, event, 1)
                    return true
                }
                keyActionHandler.sendToWebView(StbButton.BTN_OK)
                return true
            }
        }
        return true
    }

    /** Sends a remote button to the page as if pressed: the one entry for sending a key to the portal. */
    fun pressKey(button: StbButton) = (inputHandler as KeyActionHandler).sendToWebView(button)

    /**
     * super is never called, so the page receives no touch input. The method reports only move
     * events as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return event.action == MotionEvent.ACTION_MOVE
    }

    override fun postUrl(url: String, postData: ByteArray) {
        // Recorded before posting so the body stays available for this URL afterwards.
        postDataMap[url] = postData
        super.postUrl(url, postData)
    }

    override fun stopLoading() {
        // When init recorded the defect, stopLoading does nothing and the current load continues.
        if (webViewBugLists.contains(WebViewBug.BROKEN_STOP_LOADING)) {
            Timber.d("Stop loading is not supported")
            return
        }
        super.stopLoading()
    }

    companion object
}
