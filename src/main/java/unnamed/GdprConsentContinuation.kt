/*
 * Runs the startup steps strictly in sequence. Consent is gathered, consent listeners are
 * notified, and then the app-open ad is shown with the form error that ended consent, if any.
 */
package unnamed

import android.app.Activity
import com.google.android.ump.FormError
import com.telvovia.stbemu.AppFree
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the app's start against the last started activity: consent first, then the app-open ad.
 */
class GdprConsentContinuation(private val app: AppFree, private val activity: Activity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val consentManager = app.gdprConsentManager.get()
        // The deferred bridges the completion callback to a suspension: invoke waits here until
        // the callback supplies an error or null.
        val result = CompletableDeferred<FormError?>()
        gatherConsent(consentManager, consentManager.consentInformation, { result.complete(it) }, activity)
        val error = result.await()
        NotifyListenersJob(consentManager)()
        AppOpenAdShower(app, activity).run(error)
    }
}
