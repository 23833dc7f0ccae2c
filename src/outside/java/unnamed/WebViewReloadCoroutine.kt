package unnamed

import kotlinx.coroutines.coroutineScope

internal suspend fun RunScope.reloadWebView() = coroutineScope {
    // Does nothing when browserView is null.
    browserView?.reload()
}
