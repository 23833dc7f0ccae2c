package unnamed

internal suspend fun consentForm(onConsentGatheringCompleteListener: suspend (formError: bx1?) -> Unit, formError: bx1?) {
    // A null formError is passed to the listener unchanged.
    onConsentGatheringCompleteListener(formError)
}
