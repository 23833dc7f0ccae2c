package unnamed

import android.content.Context
import com.telvovia.stb.emu.free.R
import timber.log.Timber
import kotlinx.coroutines.coroutineScope

/* Runs device discovery over the multicast sockets. */
internal suspend fun DeviceDiscovery.discoverDevice(context: Context) {
    MulticastDiscovery.group = discoveryAddress
    // Nothing to do if the multicast sockets are not available
    val manager = MulticastDiscovery.openMulticastSocket() ?: return

    // Read config
    val currentConfig = settingsStore.getRemoteControlConfig()

    // Prepare handler for the phones' commands
    val commandCallback = RemoteCommandCallback { message ->
        pressRemoteKey(message)
    }

    val address = manager.address
    val deviceName = currentConfig.deviceName

    // Shortened device id; falls back to a placeholder when the id is too short
    val shortDeviceId = try {
        val fullId = DeviceIdProvider.get(context)
        // Ids under 12 chars keep only 8, e.g. a 10-char id gives its first 8; under 8 chars
        // throws and falls back.
        fullId.substring(0, if (fullId.length < 12) 8 else 12)
    } catch (e: StringIndexOutOfBoundsException) {
        Timber.e(e)
        "- unknown -"
    }

    val deviceInfo = DeviceInfo(
        deviceName,
        context.getString(R.string.remote_control_device_id),
        shortDeviceId
    )

    val password = currentConfig.password
    // getAndIncrement gives each request its own counter value, even across concurrent
    // discoveries.
    val request = DiscoveryRequest(manager.requestCounter.getAndIncrement(), password, address)

    // Exchange discovery messages over the multicast socket
    coroutineScope {
        // Returns only after every child coroutine the receiver launched has finished.
        manager.runMulticastReceiver(
            deviceInfo = deviceInfo,
            request = request,
            commandCallback = commandCallback
        )
    }
}
