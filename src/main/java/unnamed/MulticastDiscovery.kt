/*
 * Opens a discovery socket by trying network interfaces in the order the system lists them. It
 * returns the first interface that yields both a configured socket and a non-link-local IPv4
 * address. The shared group address decides both which interfaces are tried and whether the socket
 * binds to the group or joins it. Each call resets the id counter, so ids handed out here start
 * from 0 on every call.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

object MulticastDiscovery {
    /** The discovery address: DeviceDiscovery sets it from the settings (224.0.0.255:6000 unless set). */
    var group = InetSocketAddress("224.0.0.255", 6000)
    /**
     * Set to 0 at the start of each openMulticastSocket call and read once when a manager is
     * returned.
     */
    val idCounter = AtomicInteger(0)

    // Returns a socket for the first ethernet/wlan interface that has a usable IPv4 address; for a
    // loopback address, the socket listens on the loopback interface and joins no group.
    suspend fun openMulticastSocket(): MulticastManager? {
        idCounter.set(0)
        val interfaces = withContext(Dispatchers.IO) {
            NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
        }?.filter { if (group.address.isLoopbackAddress) it.isLoopback else it.name.startsWith("eth") || it.name.startsWith("wlan") }

        interfaces?.forEach { netIf ->
            val sock = try {
                // A non-loopback socket binds the wildcard address on the group port, so after
                // joining on netIf it receives datagrams sent to the group.
                MulticastSocket(if (group.address.isLoopbackAddress) group else InetSocketAddress(group.port)).also {
                    if (!group.address.isLoopbackAddress) it.joinGroup(group, netIf)
                    it.reuseAddress = true
                    it.broadcast = true
                    // A receive blocks at most one second before throwing SocketTimeoutException.
                    it.soTimeout = 1000
                }
            } catch (e: SocketException) {
                // An interface whose socket fails is logged and skipped, and the loop moves on to
                // the next one.
                Timber.w(e); null
            } catch (e: IOException) {
                Timber.e(e); null
            }

            if (sock != null) {
                val addr = Collections.list(netIf.inetAddresses).firstOrNull { it is Inet4Address && !it.isLinkLocalAddress }
                if (addr != null) {
                    return MulticastManager(idCounter.getAndIncrement(), sock, addr)
                } else {
                    Timber.w("Cannot find a valid address for interface %s", netIf)
                    sock.close()
                }
            }
        }
        return null
    }
}
