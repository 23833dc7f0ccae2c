/*
 * One instance serves one network interface. announce multicasts the device info as JSON to the
 * discovery group, while runMulticastReceiver runs two IO coroutines side by side: one answers
 * probes on the multicast socket, the other reads encrypted commands from a plain UDP socket. Both
 * run until the caller is cancelled, and the command socket is then closed.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/** The discovery socket of one network interface, and the interface's [address]. */
class MulticastManager(val id: Int, val socket: MulticastSocket, val address: InetAddress) {
    /**
     * Atomic, so increments from concurrent coroutines are never lost.
     */
    val requestCounter = AtomicInteger(0)

    /** Sends the device info to the discovery address. */
    fun announce(deviceInfo: DeviceInfo) =
        sendDeviceInfo(json.encodeToString(DeviceInfo.serializer(), deviceInfo), MulticastDiscovery.group.address, MulticastDiscovery.group.port, socket)

    /**
     * Answers probes with [deviceInfo] and hands [commandCallback] the commands sent, encrypted with the
     * request's password, to the request's address on the discovery port + 1; until cancelled.
     */
    suspend fun runMulticastReceiver(deviceInfo: DeviceInfo, request: DiscoveryRequest, commandCallback: RemoteCommandCallback) =
        // The command socket is open before the first probe is answered.
        DatagramSocket(InetSocketAddress(request.address, MulticastDiscovery.group.port + 1)).use { commands ->
            commands.soTimeout = 1000
            // Returns only when both children end; a failure in either cancels the other and is
            // rethrown, and use still closes the socket.
            coroutineScope {
                launch(Dispatchers.IO) { receiveMulticast(this@MulticastManager, deviceInfo) }
                launch(Dispatchers.IO) {
                    val receiver = SocketReceiver(request.password)
                    // A null from receiveSocket is skipped, and the loop waits again until
                    // cancelled.
                    while (isActive) receiver.receiveSocket(commands)?.let(commandCallback::onCommand)
                }
            }
        }

    companion object {
        /**
         * Unknown keys in incoming JSON are ignored rather than failing the decode.
         */
        val json = Json { ignoreUnknownKeys = true }

        /** Answers [packet] with [data], to where it came from. */
        fun sendReply(socket: MulticastSocket, data: String, packet: DatagramPacket) =
            sendDeviceInfo(data, packet.address, packet.port, socket)
    }
}
