package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun BrowserWebView.applyUserAgent() = coroutineScope {
    // A NullPointerException while setting the agent is logged, not rethrown.
    try {
        settings.userAgentString = userAgentString
    } catch (e: NullPointerException) {
        LogHolder.instance.logError(e)
    }
}
