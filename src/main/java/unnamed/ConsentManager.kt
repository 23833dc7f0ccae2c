package unnamed

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

/**
 * The consent state of the app, read from the consent SDK.
 */
class ConsentManager(val context: Context) {
    val consentInformation: ConsentInformation by lazy {
        val result = UserMessagingPlatform.getConsentInformation(context.applicationContext)
        Timber.d("Consent status %d, can request ads %b", result.consentStatus, result.canRequestAds())
        result
    }

    /** True when ads may be requested. */
    fun requestConsent(): Boolean = consentInformation.canRequestAds()
}
