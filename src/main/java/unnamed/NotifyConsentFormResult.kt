/*
 * Forwards the consent form outcome to a suspending listener and suspends until it returns.
 */
package unnamed

import com.google.android.ump.FormError

internal suspend fun notifyConsentFormResult(onConsentGatheringCompleteListener: suspend (formError: FormError?) -> Unit, formError: FormError?) {
    // A null formError is passed to the listener unchanged.
    onConsentGatheringCompleteListener(formError)
}
