/*
 * Calls every listener registered on the consent manager, in iteration order.
 */
package unnamed

class NotifyListenersJob(
    private val consentManager: ConsentManager
) {
    suspend operator fun invoke() {
        for (listener in consentManager.listeners) {
            listener()
        }
    }
}
