/*
 * Answers multicast discovery probes: while the coroutine scope is active, it replies to each
 * received datagram with this device's info encoded as JSON. Once the scope is cancelled, it
 * leaves the group and closes the socket.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import timber.log.Timber

/**
 * Extension function for receiveMulticast
 */
internal suspend fun CoroutineScope.receiveMulticast(manager: MulticastManager, device: DeviceInfo) {
    // Encoded once before the loop, so every reply carries the same payload.
    val dataToSend = MulticastManager.json.encodeToString(DeviceInfo.serializer(), device)

    while (isActive) {
        try {
            // A 1024-byte buffer means longer datagrams are cut off when received.
            val buf = ByteArray(1024)
            val packet = DatagramPacket(buf, buf.size)
            manager.socket.receive(packet)

            MulticastManager.sendReply(manager.socket, dataToSend, packet)
        } catch (e: SocketTimeoutException) {
            // No packet within the timeout, keep listening
        } catch (ignored: SocketException) {
            // Ignore
        } catch (e: Exception) {
            Timber.e(e, "Cannot read data packet")
        }
    }

    // Leave the multicast group
    try {
        // Runs only after cancellation ends the loop; a failure to leave is ignored so the socket
        // still gets closed.
        manager.socket.leaveGroup(MulticastDiscovery.group.address)
    } catch (ignored: IOException) {
        // Ignore
    }

    // Close socket and exit
    manager.socket.close()
}
