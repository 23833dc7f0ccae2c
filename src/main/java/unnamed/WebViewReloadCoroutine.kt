package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun WebWindowBase.reloadWebView() = coroutineScope {
    // Does nothing when currentWebView is null.
    (currentWebView as BrowserWebView?)?.reload()
}
