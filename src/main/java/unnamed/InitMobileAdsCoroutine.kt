/*
 * Suspends until the Mobile Ads SDK finishes initializing, or returns at once when Google Play
 * services are unavailable.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun initMobileAds(context: Context) = suspendCancellableCoroutine<Unit> { continuation ->
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
        // Resuming inside the SDK's completion callback makes the caller wait for initialization
        // to end.
        MobileAds.initialize(context) {
            continuation.resume(Unit)
        }
    } else {
        // Without Play services, initialization is skipped, and resuming here keeps the caller
        // from hanging.
        continuation.resume(Unit)
    }
}
