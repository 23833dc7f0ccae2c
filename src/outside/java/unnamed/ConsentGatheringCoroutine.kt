package unnamed

import android.app.Activity

private suspend fun gatherConsent(consentManager: ConsentManager, consentInformation: ConsentInformation, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener, activity: Activity) {
    // The consent form step runs on the main dispatcher with this activity.
    CoroutineBuilders.runInContext(MainDispatchers.dispatcher, ConsentFormContinuation(consentInformation, null, onConsentGatheringCompleteListener, consentManager, activity))
}
