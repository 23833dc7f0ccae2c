/*
 * Shows the app-open ad on the activity unless the stored config disables ads; the run argument is
 * ignored.
 */
package unnamed

import android.app.Activity
import com.telvovia.stbemu.AppFree

internal class AppOpenAdShower(private val free: AppFree, private val activity: Activity) {
    suspend fun run(value: Any?) {
        if (!free.settingsRepository.get().config.adsDisabled) {
            free.appOpenAdManager.showAd(activity) { }
        }
    }
}
