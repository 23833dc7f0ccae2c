package unnamed

class WindowActionJob(private val host: WebWindowBridge) {
    suspend fun run(windowId: Int) {
        // No-op when no web view provider is set.
        host.webViewProvider?.destroyWebView(windowId)
    }
}
