/*
 * Builds a BrowserWebView and fills its fields from the manager's JS API component. It then
 * attaches the view full size to the manager's container. loadUrlAndComponents later reads the
 * firmware, profile and webViewManager set here.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout

internal suspend fun createJsWebView(context: Context, manager: WebViewManager): BrowserWebView {
    val webView = BrowserWebView(context)

    with(manager.jsApiComponent) {
        webView.firmware = firmwareProvider.get()
        webView.browserSettings = appComponent.browserSettingsProvider.get()
        webView.mediaPlayerHelper = appComponent.mediaPlayerHelperProvider.get()
        webView.profile = profile
        webView.config = appComponent.configProvider.get()
        webView.settingsRepository = appComponent.settingsRepositoryProvider.get()
        webView.hardwareConfiguration = hardwareConfigurationProvider.get()
        webView.webViewManager = appComponent.webViewManagerProvider.get()
    }

    // Index -1 appends the view as the last child.
    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    // The container must be set before this call; the !! throws when it is null.
    manager.container!!.addView(webView, -1, layoutParams)

    return webView
}
