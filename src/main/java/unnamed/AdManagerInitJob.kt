/*
 * Initializes the host fragment's ad manager on the caller's context, then has its consent manager
 * listen to preferences inside an IO-dispatched scope.
 */
package unnamed

import com.telvovia.stbemu.AdManagerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdManagerInitJob(private val host: AdManagerFragment) {
    suspend fun run() {
        host.admobManager.init()
        val consentManager = host.gdprConsentManager
        withContext(Dispatchers.IO) {
            consentManager.listenPreferences(this)
        }
    }
}
