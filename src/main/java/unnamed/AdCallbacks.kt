package unnamed

/**
 * Told when the app-open ad is not shown.
 */
fun interface AdCallbacks {
    fun onSkipped()
}
