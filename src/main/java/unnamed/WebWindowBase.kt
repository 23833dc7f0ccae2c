/*
 * Page-facing window calls. The empty methods are open so subclasses can give them behaviour.
 * Close, load, reload and stop start coroutine work and return to the page at once, so the page
 * never learns whether they succeeded. Every method here is reached from JavaScript, never from
 * the app.
 */
package unnamed

import android.webkit.JavascriptInterface
import kotlinx.coroutines.launch

/**
 * JS base of the window manager: the calls on the window the
 * object is registered on, the current web view. Calls of the built-in browser's windows (web
 * window, bookmarks, download manager, media player) do nothing here.
 */
abstract class WebWindowBase(host: BrowserView) : JsInterfaceBase(host) {
    /** The web view this object is registered on. */
    val currentWebView: BrowserView?
        get() = getHost()

    /**
     * The page can call a method only if that method carries JavascriptInterface, and Java does
     * not inherit method annotations, so an override must repeat it.
     */
    @JavascriptInterface
    open fun openWebWindow(url: String) {
    }

    /**
     * The page reaches this overload by passing two arguments instead of one.
     */
    @JavascriptInterface
    open fun openWebWindow(url: String, target: String) {
    }

    @JavascriptInterface
    open fun InitWebWindow() {
    }

    /** Closes the current window. */
    @JavascriptInterface
    open fun closeWebWindow() {
        // The page's calls arrive on a WebView background thread, so view work is launched into
        // scope rather than done here.
        scope.launch { destroyCurrentWebView() }
    }

    @JavascriptInterface
    open fun addBrowserBookmark() {
    }

    @JavascriptInterface
    open fun showBrowserBookmarks() {
    }

    @JavascriptInterface
    open fun setBookmarkImplUrl(name: String?) {
    }

    @JavascriptInterface
    open fun openWebFavorites(url: String, param: String) {
    }

    @JavascriptInterface
    open fun openDownloadManager(url: String) {
    }

    @JavascriptInterface
    open fun openMediaPlayer(strVal1: String, strVal2: String?) {
    }

    /** Loads [url] into the window [windowId]. */
    @JavascriptInterface
    fun windowLoad(windowId: Int, url: String) {
        // Returns before the load starts; the page gets no result.
        scope.launch { loadWindowUrl(windowId, url) }
    }

    /** Reloads the current window. */
    @JavascriptInterface
    fun reloadWebWindow() {
        launchTask { reloadWebView() }
    }

    /** Stops loading the current window. */
    @JavascriptInterface
    fun stopWebWindow() {
        launchTask { stopWebLoading(this) }
    }
}
