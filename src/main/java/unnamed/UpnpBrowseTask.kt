/*
 * Hands a ContentDirectory Browse result to a coroutine reader through a channel. The jUPnP
 * callbacks fill and close the channel, and the reader drains it. trySendBlocking blocks jUPnP's
 * callback thread whenever the channel's buffer is full, so a slow reader holds up that thread.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import org.jupnp.model.action.ActionInvocation
import org.jupnp.model.message.UpnpResponse
import org.jupnp.model.meta.Service
import org.jupnp.support.contentdirectory.callback.Browse
import org.jupnp.support.model.BrowseFlag
import org.jupnp.support.model.DIDLContent

/**
 * One Browse action on a ContentDirectory service: the container's folders, then its items, go
 * into the channel, which is then closed; a failed action closes it with a [UpnpException].
 */
class UpnpBrowseTask(
    service: Service<*, *>,
    containerId: String?,
    private val channel: SendChannel<Any?>,
    flag: BrowseFlag,
) : Browse(service, containerId, flag) {

    /**
     * Folders are sent before items, whatever their order in the DIDL. Once the channel is closed,
     * trySendBlocking fails, and the remaining entries are dropped without notice.
     */
    override fun received(actionInvocation: ActionInvocation<*>, didl: DIDLContent) {
        (didl.containers + didl.items).forEach { channel.trySendBlocking(it) }
        // Closing after the last send lets a reader's loop end once it has taken the elements
        // already buffered.
        channel.close()
    }

    /**
     * Status changes are not reported; only the result or the failure reaches the channel.
     */
    override fun updateStatus(status: Status) {
    }

    override fun failure(invocation: ActionInvocation<*>, operation: UpnpResponse?, defaultMsg: String) {
        // After draining any buffered elements, the reader's receive throws this exception,
        // carrying jUPnP's failure text.
        channel.close(UpnpException(defaultMsg))
    }
}
