package unnamed

internal class ApplyOffset(
    private val host: BrowserHost,
    private val left: Int,
    private val top: Int
) {
    fun run() {
        val view = host.webView()
        // Skipped when the host has no web view; otherwise it must be a MyWebView.
        if (view != null) {
            (view as MyWebView).applyScaleOffset(left, top)
        }
    }
}
