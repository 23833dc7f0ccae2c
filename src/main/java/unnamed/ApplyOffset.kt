package unnamed

internal class ApplyOffset(
    private val host: WebWindowBase,
    private val left: Int,
    private val top: Int
) {
    fun run() {
        val view = host.currentWebView
        // Skipped when the host has no web view; otherwise it must be a BrowserWebView.
        if (view != null) {
            (view as BrowserWebView).applyScaleOffset(left, top)
        }
    }
}
