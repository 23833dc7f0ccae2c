package unnamed

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.appopen.AppOpenAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Date

class AppOpenAdManager(
    val consentManager: ConsentManager,
    val settingsRepository: SettingsRepository
) {
    var appOpenAd: AppOpenAd? = null
    var isShowing = false
    var isLoading = false
    var loadTime: Long = 0

    suspend fun loadAd(context: Context) {
        // Ad loading is always started on the main thread.
        withContext(Dispatchers.Main) {
            loadAppOpenAd(context)
        }
    }

    // Show the Ad
    suspend fun showAd(activity: Activity, callback: AdCallbacks) {
        // A call made while an ad is on screen does nothing.
        if (isShowing) {
            return
        }

        settingsRepository.awaitReady()

        withContext(Dispatchers.IO) {
            initMobileAds(activity)
        }

        // First load
        loadAd(activity)

        // Check if we have ad; it is only shown within four hours of loading
        if (appOpenAd != null && Date().time - loadTime < 14400000L) {
            appOpenAd?.fullScreenContentCallback = AdDismissListener(this, callback, activity)
            isShowing = true
            appOpenAd?.show(activity)
            return
        }

        // Without a fresh ad the caller is told the show was skipped, then the consent is checked
        // and a load retried.
        callback.onSkipped()

        val result = withContext(Dispatchers.IO) {
            consentManager.canRequestAds()
        }
        // Only a false consent result stops the second load.
        if (result == false) return
        loadAd(activity)
    }
}
