/*
 * Hides the ad container, destroys and drops the current ad view, then empties the container.
 */
package unnamed

import androidx.core.view.isGone
import com.telvovia.stbemu.AdManagerFragment

fun AdManagerFragment.clearAdView() {
    dataBinder.adContainer.isGone = true
    adView?.destroy()
    adView = null
    dataBinder.adContainer.removeAllViews()
}
