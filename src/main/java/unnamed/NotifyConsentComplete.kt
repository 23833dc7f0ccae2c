/*
 * Tells the consent listener that gathering is complete, passing null.
 */
package unnamed

internal class NotifyConsentComplete(
    private val onConsentGatheringCompleteListener: suspend (Any?) -> Unit
) {
    suspend fun run() {
        onConsentGatheringCompleteListener(null)
    }
}
