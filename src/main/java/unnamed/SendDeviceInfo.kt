/*
 * Sends the device-info JSON as a single UDP datagram to the given address and port. An
 * IOException from the send is logged and not rethrown.
 */
package unnamed

import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import timber.log.Timber

fun sendDeviceInfo(deviceInfoJson: String, address: InetAddress, port: Int, socket: MulticastSocket)
        = try {
    // The whole JSON goes out as one datagram in UTF-8 bytes.
    val payload = deviceInfoJson.toByteArray()
    val packet = DatagramPacket(payload, payload.size, address, port)
    socket.send(packet)
} catch (t: IOException) {
    Timber.e(t, "Cannot send device info")
}
