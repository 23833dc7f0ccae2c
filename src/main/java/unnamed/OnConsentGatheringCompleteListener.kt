/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package unnamed

import com.google.android.ump.FormError

/**
 * Told once the consent step ends, with the form error or null.
 */
fun interface OnConsentGatheringCompleteListener {
    fun consentGatheringComplete(error: FormError?)
}
