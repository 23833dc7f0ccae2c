package unnamed

import android.webkit.JavascriptInterface

/** The gSTB object of the page: here only the video layer, behind or over the page. */
class StbJavascriptApi(host: BrowserView) : JsInterfaceBase(host) {
    /** The current player, whose surface is the video layer. */
    val videoViewportRenderer: SurfaceHolderHost?
        get() = player()

    fun getVideoContainer(): VideoContainer = inputManager as VideoContainer

    /** 0 sends the video behind the page, 1 brings it over the page. */
    @JavascriptInterface
    fun setVideoFront(wNum: Int) {
        launchTask { VideoFrontContinuation(wNum) }
    }
}
