/*
 * Starts a UPnP browse of a container's direct children and sends the results through the given
 * channel.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import org.jupnp.model.meta.Service
import org.jupnp.support.model.BrowseFlag

suspend fun UpnpContentLoader.browseUpnp(
    service: Service<*, *>,
    containerId: String?,
    channel: SendChannel<Any?>,
): Any? {
    // When no browse can start (a null service, control point or execute result), the channel is
    // closed with a UpnpException so its reader stops waiting, and the close result is returned.
    return this.service?.controlPoint?.execute(
        UpnpBrowseTask(
            service,
            containerId,
            channel,
            BrowseFlag.DIRECT_CHILDREN,
        ),
    ) ?: channel.close(UpnpException("UPNP service not running"))
}
