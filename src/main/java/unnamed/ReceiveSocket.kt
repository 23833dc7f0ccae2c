/*
 * Reads one datagram from the given socket and turns it into a remote control message with
 * handlePacket. It returns null when nothing usable arrives. Timeouts and JSON or block-size
 * errors pass silently, while socket, padding and other errors are logged.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import org.json.JSONException
import com.telvovia.stbemu.feature.remote.control.impl.RemoteControlListener
import timber.log.Timber

/**
 * Extension function for receiveSocket
 */
internal suspend fun SocketReceiver.receiveSocket(socket: DatagramSocket): RemoteControlListener.Message? {
    try {
        val buf = ByteArray(1024)
        val packet = DatagramPacket(buf, buf.size)
        // Waits until a packet arrives or the socket's timeout, if set, expires.
        socket.receive(packet) // This call is blocking
        return handlePacket(socket, packet)
    } catch (ignored: SocketTimeoutException) {
        // No packet within the timeout
    } catch (e: SocketException) {
        Timber.w(e, "Socket error")
    } catch (e: BadPaddingException) {
        Timber.e(e, "Bad data padding")
    } catch (e: JSONException) {
        // Ignored
    } catch (e: IllegalBlockSizeException) {
        // Ignored
    } catch (e: Exception) {
        Timber.e(e, "Cannot read data packet")
    }
    // Reached after any caught failure.
    return null
}
