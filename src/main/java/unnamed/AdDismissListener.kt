package unnamed

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Clears the shown ad once it is dismissed, so the next start loads a fresh one.
 */
class AdDismissListener(
    private val manager: AppOpenAdManager,
    private val callback: AdCallbacks,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowing = false
    }
}
