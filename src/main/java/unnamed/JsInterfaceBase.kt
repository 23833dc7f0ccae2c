/*
 * Holds the shared services and the host link for objects a browser page calls through JavaScript.
 * Services are lateinit fields assigned after construction, so reading one before assignment
 * throws UninitializedPropertyAccessException. The host is held by a soft reference: getHost and
 * the getters built on it return null once it is cleared, while getDeviceInfo and settings cast
 * the host directly and fail instead. reset runs initialize and then start; subclasses fill in
 * initScanTypes, start and release.
 */
package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import com.telvovia.stbemu.activities.MainActivity
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import com.telvovia.stbemu.core.stb.mag.impl.api.DeviceInfo

abstract class JsInterfaceBase(host: BrowserView) {
    lateinit var networkManager: NetworkManager

    lateinit var deviceManager: DeviceManager

    lateinit var uiManager: UiManager

    lateinit var fileSystem: FileSystem

    lateinit var hostManager: HostManager

    lateinit var upnpServiceHolder: UpnpServiceHolder

    lateinit var timerManager: TimerManager

    lateinit var fuse: Fuse

    lateinit var portalConfig: PortalConfig

    lateinit var drmManager: DrmManager

    lateinit var keyManager: KeyManager

    lateinit var mediaPlayerHelper: MediaPlayerHelper

    lateinit var volumeControl: VolumeController

    lateinit var powerManager: PowerManager

    lateinit var mainPanel: dagger.Lazy<*>

    lateinit var hardwareConfiguration: HardwareConfiguration

    lateinit var firmware: Firmware

    lateinit var overlayPanel: dagger.Lazy<*>

    lateinit var statusPanel: dagger.Lazy<*>

    lateinit var smbService: SmbBrowser

    /**
     * The supervisor job keeps one failing task from cancelling the scope's other tasks; IO is
     * only the default, since launchTask runs on Main.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + CoroutineName("js-api-scope") + SupervisorJob())
    /**
     * The soft reference lets the host be collected under memory pressure, after which get returns
     * null.
     */
    val hostRef: SoftReference<BrowserView> = SoftReference(host)
    /**
     * Read once at construction, so it stays reachable after the host reference clears; the cast
     * throws for a host that is not a BrowserWebView.
     */
    val context: Context = (host as BrowserWebView).context

    open fun initialize() {
        initScanTypes()
    }

    /** The tuner's scan types, set up with the object. */
    open fun initScanTypes() {
    }

    open fun start() {
    }

    /** A new object: set up, then started. */
    fun reset() {
        initialize()
        start()
    }

    fun getHost(): BrowserView? = hostRef.get()

    /** The mounts the portal's paths reach through: the UPnP one. */
    fun mountManager(): UpnpServiceHolder = upnpServiceHolder

    fun getMainActivity(): MainActivity? {
        // The cast assumes the host is a BrowserWebView and throws ClassCastException for any
        // other BrowserView.
        return getHost()?.let { (it as BrowserWebView).mainActivity }
    }

    @JavascriptInterface
    open fun __isStubOrProxy(): Boolean {
        return false
    }

    @JavascriptInterface
    fun __methods(): String {
        return (javaClass.methods
            .mapNotNull { method ->
                try {
                    if (method.isAnnotationPresent(JavascriptInterface::class.java)) method.name else null
                } catch (e: NoClassDefFoundError) {
                    method.name
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            .toList())
            .let(JsonDefaults::encodeList)
    }

    /**
     * Returns the parameters JSON unchanged, whatever the method name.
     */
    @JavascriptInterface
    fun __noSuchMethod__(methodName: String, paramsJson: String): String {
        return paramsJson
    }

    open fun release() {
    }

    companion object {
        @JvmStatic
        fun requireValue(value: Any, vararg args: Any?) {
        }
    }

    val webViewManager: WebViewManager?
        get() = getHost()?.let { (it as BrowserWebView).webViewManager }

    fun player(): SurfaceHolderHost? = getHost()?.let { (it as BrowserWebView).player as SurfaceHolderHost? }

    /** The emulated box of the host's profile. */
    fun getDeviceInfo(): DeviceInfo =
        DeviceInfo(DeviceModel.entries.firstOrNull { it.name == (getHost() as BrowserWebView).profile.stbModel })

    /** Resolves the page's local paths through the file system the object was given. */
    fun pathResolver(): LocalPathResolver = LocalPathResolver(fileSystem as MountPointProvider)

    /** The portal's STB settings of the host's profile. */
    fun settings(): Settings = Settings(AppComponentHolder.component.databaseProvider.get().portalDataDao, (getHost() as BrowserWebView).profile)

    /**
     * Returns at once; the action runs later on the main dispatcher inside scope.
     */
    fun launchTask(action: suspend () -> Unit) {
        scope.launch(Dispatchers.Main) { action() }
    }
}
