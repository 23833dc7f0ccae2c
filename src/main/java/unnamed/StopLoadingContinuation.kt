package unnamed

/**
 * Extension function for stopLoading.
 */
internal suspend fun BrowserWebView.stopLoadingSuspend() {
    // Runs on the caller's thread; no dispatcher switch occurs here.
    stopLoading()
}
