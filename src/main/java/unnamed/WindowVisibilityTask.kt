package unnamed

import android.view.View

/** Shows or hides the window [windowId]; runs on the main thread. */
class WindowVisibilityTask(private val bridge: WebWindowBridge, private val visible: Boolean, private val windowId: Int) : Runnable {
    /**
     * Runs on the main thread because it changes a view.
     */
    override fun run() {
        // Returns quietly when there is no manager or no view with that id.
        val webView = bridge.webViewManager?.findWebViewById(windowId) as View? ?: return
        // INVISIBLE rather than GONE, so the hidden view keeps its place in the layout.
        webView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
