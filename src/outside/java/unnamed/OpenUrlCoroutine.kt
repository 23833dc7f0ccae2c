/*
 * Makes the web view, if present, run script opening url in a new small window; failures are only
 * logged.
 */
package unnamed

@Suppress("NOTHING_TO_INLINE")
internal inline fun MapManager.OpenUrlCoroutine(url: String) {
    try {
        webView?.loadUrl(
            """javascript: window.open('$url', '_blank',
                    | 'resizable=yes,scrollbars=yes,status=no,width=100,height=100')
                """.trimMargin()
        )
    } catch (ex: Exception) {
        Log.e(ex)
    }
}
