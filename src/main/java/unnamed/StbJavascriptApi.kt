package unnamed

import android.webkit.JavascriptInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The gSTB object of the page: here only the video layer, behind or over the page. */
class StbJavascriptApi(host: BrowserView) : JsInterfaceBase(host) {
    /** The current player, whose surface is the video layer. */
    val videoViewportRenderer: SurfaceHolderHost?
        get() = player()

    fun getVideoContainer(): VideoContainer = inputManager as VideoContainer

    /** The screen's storage receiver, whose events reach the page while this object runs. */
    val usbDeviceManager: Any
        get() = getMainActivity()!!.usbDeviceManagerLazy.get()

    var usbJob: Job? = null

    override fun start() {
        super.start()
        usbJob = scope.launch { UsbDeviceWaitContinuation(this@StbJavascriptApi)() }
    }

    override fun release() {
        super.release()
        usbJob?.cancel()
    }

    /** 0 sends the video behind the page, 1 brings it over the page. */
    @JavascriptInterface
    fun setVideoFront(wNum: Int) {
        launchTask { VideoFrontContinuation(wNum) }
    }
}
