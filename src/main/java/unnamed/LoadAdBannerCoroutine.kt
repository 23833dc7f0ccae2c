/*
 * Builds an adaptive banner ad sized to the screen width, then on the main thread swaps it into
 * the fragment's ad container and starts loading it; nothing happens while ads are disabled.
 */
package unnamed

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.telvovia.stbemu.AdManagerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdManagerFragment.loadAdBanner() {
    if (admobManager.adsEnabled) {
        val adView = AdView(requireContext())
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000")

        val displayMetrics = resources.displayMetrics
        // Converts pixel width to density-independent units, e.g. 1080 px at density 2.625 gives
        // 411.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        val size = AdSize.getLargeAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        adView.setAdSize(size)

        adView.setAdListener(BannerAdListener(this))
        val adRequest: AdRequest = AdRequest.Builder().build()
        val testDevice = adRequest.isTestDevice(requireContext().applicationContext)

        // View changes must run on the main thread, and the old banner is cleared before the new
        // one replaces it.
        withContext(Dispatchers.Main) {
            clearAdView()
            this@loadAdBanner.adView = adView
            dataBinder.adContainer.addView(adView)
            adView.loadAd(adRequest)
        }
    }
}
