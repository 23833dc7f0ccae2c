/*
 * Passes a failed form load straight to the completion listener. Consent gathering then ends with
 * that FormError instead of waiting for a form that never arrives.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Ends the consent step with the error the form failed to load with.
 */
class ConsentFormLoadFailedListener(
    private val activity: Activity,
    private val onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        onConsentGatheringCompleteListener.consentGatheringComplete(error)
    }
}
