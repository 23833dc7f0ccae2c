/*
 * Finds UPnP entries for a path whose first segment names a device. Every registered device with
 * that friendly name counts, and every ContentDirectory service on those devices is searched. The
 * results are appended in device and then service order. A cached entry for the joined path lets
 * search start at the last segment instead of at the root.
 */
package unnamed

import android.text.TextUtils
import java.util.ArrayList
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.Service

suspend fun PathCache.searchPath(path: Array<String>, flags: Int): List<UpnpEntry> {

    // path must be non-empty; path[0] is matched against the devices' friendly names.
    val rootName = path[0]
    // With no UPnP service, the result is empty.
    val devices = service.upnpService?.registry?.devices ?: emptyList()

    val rootDevices = ArrayList<Device<*, *, *>>()
    for (device in devices) {
        if (rootName == device.details.friendlyName) {
            rootDevices.add(device)
        }
    }

    val rootServices = ArrayList<Service<*, *>>()
    for (device in rootDevices) {
        rootServices.addAll(device.services)
    }

    val contentDirs = ArrayList<Service<*, *>>()
    for (remoteService in rootServices) {
        // Only the type name is compared, so a ContentDirectory service of any version matches.
        if ("ContentDirectory" == remoteService.serviceType.type) {
            contentDirs.add(remoteService)
        }
    }

    val result = ArrayList<UpnpEntry>()
    for (contentDir in contentDirs) {
        // Example: ["Srv","Music","Rock"] gives the key "Srv/Music/Rock".
        val oid = TextUtils.join("/", path)
        val cacheEntry = cacheStore[oid]
        // A cache miss searches from root object "0" at depth 0; a hit resumes from the cached id
        // at the last segment (index 2 above).
        val entries = if (cacheEntry == null) {
            search(contentDir, "0", path, 0, flags)
        } else {
            search(contentDir, cacheEntry.id, path, path.size - 1, flags)
        }
        result.addAll(entries)
    }
    return result
}
