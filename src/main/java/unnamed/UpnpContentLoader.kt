/*
 * Collects the entries of a UPnP device's ContentDirectory services. browseDevices picks matching
 * devices from the registry, browseContentDirectories finds each device's ContentDirectory
 * services, and queryService gathers one service's browse results from a channel into a list. With
 * no parent device, the id is matched as a UDN and browsing starts at object "0". Otherwise the
 * parent's UDN is matched and the id is the object to browse.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.coroutineScope
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.Service

class UpnpContentLoader(holder: UpnpServiceHolder) {

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Null while the UPnP service is not running.
    val service = holder.upnpService
    
    /**
     * Set only by root-level browses; each match overwrites it, so the last matched device stays.
     */
    var device: Device<*, *, *>? = null

    suspend fun browseDevices(parentDevice: Device<*, *, *>?, id: String): List<Any?> {
        // A missing service gives an empty registry view, so the result is an empty list.
        val devices = (service?.registry?.devices ?: emptyList())
            .filter { found ->
                if (parentDevice == null) found.identity.udn.identifierString == id
                else found.identity.udn.identifierString == parentDevice.identity.udn.identifierString
            }

        devices.forEach { found ->
            if (parentDevice == null) {
                device = found
            }
        }

        return devices.fold(mutableListOf()) { acc, found ->
            acc.addAll(browseContentDirectories(found, if (parentDevice == null) "0" else id))
            acc
        }
    }

    suspend fun browseContentDirectories(parentDevice: Device<*, *, *>, id: String): List<Any?> {
        // Matching is on the type name alone, so a ContentDirectory of any version qualifies.
        val services = parentDevice.findServices().filter { "ContentDirectory" == it.serviceType.type }

        return services.fold(mutableListOf()) { acc, remoteService ->
            acc.addAll(queryService(remoteService, id))
            acc
        }
    }

    suspend fun queryService(remoteService: Service<*, *>, id: String): List<Any?> {
        val channel = Channel<Any?>()

        coroutineScope {
            browseUpnp(remoteService, id, channel)
        }

        return channel.toList()
    }

}
