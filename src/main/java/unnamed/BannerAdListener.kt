/*
 * Until onAdLoaded, the container keeps the visibility the layout gave it. A load error is logged
 * at debug level only, and clearAdView decides what removing the banner involves.
 */
package unnamed

import androidx.core.view.isVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.telvovia.stbemu.AdManagerFragment
import timber.log.Timber

/** Shows the banner's container once an ad is loaded; a failed load removes the banner. */
class BannerAdListener(private val fragment: AdManagerFragment) : AdListener() {
    override fun onAdLoaded() {
        fragment.dataBinder.adContainer.isVisible = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("Banner ad failed to load: %s", error.message)
        fragment.clearAdView()
    }
}
