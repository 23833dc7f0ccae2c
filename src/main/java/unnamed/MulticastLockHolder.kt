/*
 * A process-wide slot for one lock, null until one is stored.
 */
package unnamed

import android.net.wifi.WifiManager

/** The one multicast lock kept while udp/rtp streams play without the proxy. */
object MulticastLockHolder {
    @JvmStatic
    var lock: WifiManager.MulticastLock? = null
}
