/*
 * Switches to the main dispatcher and runs a consent form loader built from the consent
 * information, completion listener, manager and activity there.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun gatherConsent(consentManager: ConsentManager, consentInformation: ConsentInformation, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener, activity: Activity) {
    withContext(Dispatchers.Main) { ConsentFormLoader(consentInformation, onConsentGatheringCompleteListener, consentManager, activity)() }
}
