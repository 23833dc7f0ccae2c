/*
 * Decides whether the user sees the form once it has loaded. The consent status read at that
 * moment chooses between showing the form and finishing at once.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Shows the loaded form when consent is required; otherwise the step ends at once.
 */
class ConsentFormLoadedListener(
    private val consentInformation: ConsentInformation,
    private val activity: Activity,
    private val consentManager: ConsentManager,
    private val onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            // The dismissal callback passes the form's error, or null, so completion waits until
            // the user closes the form. Any status other than REQUIRED skips the form entirely.
            form.show(activity) { onConsentGatheringCompleteListener.consentGatheringComplete(it) }
        } else {
            onConsentGatheringCompleteListener.consentGatheringComplete(null)
        }
    }
}
