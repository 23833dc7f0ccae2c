package unnamed

import android.view.View
import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope

/** The gSTB object of the page: here only the video layer, behind or over the page. */
class StbJavascriptApi(host: BrowserView) : JsInterfaceBase(host) {
    /** The current player, whose surface is the video layer. */
    val videoViewportRenderer: ViewportRenderer?
        get() = player()

    fun getVideoContainer(): VideoContainer = inputManager as VideoContainer

    /** 0 sends the video behind the page, 1 brings it over the page. */
    @JavascriptInterface
    fun setVideoFront(wNum: Int) {
        launchTask { VideoFrontContinuation(wNum) }
    }
}

/** Holds the player's view; getParentView() is the view the video is in, null before the screen connects the player. */
interface VideoContainer {
    fun getParentView(): View?
}

/** Sends the video view behind the page: the page's view is raised over it. */
class ApiMainThreadTask(private val api: StbJavascriptApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.getHost()?.parentView?.bringToFront()
    }
}

/** Brings the video parent to front, over the page. */
class VideoParentMainThreadTask(private val parent: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bringVideoToFront(parent)
    }
}
