/*
 * Copies the view's own userAgentString into its WebView settings, logging any
 * NullPointerException through Timber instead of rethrowing it.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import timber.log.Timber

internal suspend fun BrowserWebView.applyUserAgent() = coroutineScope {
    try {
        settings.userAgentString = userAgentString
    } catch (e: NullPointerException) {
        Timber.e(e)
    }
}
