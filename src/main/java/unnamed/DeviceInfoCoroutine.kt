/*
 * Announces the device info through the multicast manager on the IO dispatcher, suspending until
 * done.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun MulticastManager.announceInBackground(deviceInfo: DeviceInfo) {
    withContext(Dispatchers.IO) {
        announce(deviceInfo)
    }
}
