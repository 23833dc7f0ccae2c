/*
 * Checks readiness on the IO dispatcher and shows the ad only if it is ready.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppOpenAdManager.showWhenReady(activity: Activity) {
    val isLoaded = withContext(Dispatchers.IO) {
        adLoader.isReady()
    }
    if (isLoaded) {
        showAd(activity)
    }
}
