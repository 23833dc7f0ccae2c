/*
 * Fetches an app open ad into AppOpenAdManager's fields, with isLoading blocking a second request
 * while one is pending.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import timber.log.Timber
import java.util.Date

/**
 * Starts one load at a time; the loaded ad and its load time are kept for showAd.
 */
fun AppOpenAdManager.loadAppOpenAd(context: Context) {
    if (isLoading) return
    isLoading = true
    AppOpenAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
        object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoading = false
                // Date().time is milliseconds since the epoch.
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Clearing the flag on failure lets the next call try again; any ad loaded earlier
                // is kept.
                isLoading = false
                Timber.i("App open ad failed to load: %s", error.message)
            }
        })
}
