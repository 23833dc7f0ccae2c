/*
 * Starts loading the consent form with a new pair of listeners on each call. Whichever listener
 * the SDK calls ends consent gathering through the shared completion listener.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentFormLoader(
    private val consentInformation: ConsentInformation,
    private val onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    private val consentManager: ConsentManager,
    private val activity: Activity,
) {
    /**
     * The call returns once the load has been requested. The result arrives later through one of
     * the listeners, not through this call.
     */
    suspend operator fun invoke() {
        val loadSuccessListener = ConsentFormLoadedListener(
            consentInformation,
            activity,
            consentManager,
            onConsentGatheringCompleteListener
        )
        val loadFailureListener = ConsentFormLoadFailedListener(activity, onConsentGatheringCompleteListener)
        // The success listener gets the loaded form and the failure listener gets the error. Both
        // receive the completion callback.
        UserMessagingPlatform.loadConsentForm(activity, loadSuccessListener, loadFailureListener)
    }
}
