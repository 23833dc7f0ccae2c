/*
 * Turns jUPnP's DIDL containers and items into UpnpEntry, the serializable form sent on.
 */
package unnamed

import kotlinx.serialization.Serializable
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.Item

/** A folder or an item of a media server as the portal gets it; an item has the URL of its first resource. */
@Serializable
class UpnpEntry(val id: String, val name: String, val folder: Boolean, val url: String? = null)

/**
 * A folder never carries a url.
 */
fun Container.toFolder() = UpnpEntry(id, title, true)

/**
 * An item without resources gets a null url, because firstResource is null.
 */
fun Item.toPlaylistEntry() = UpnpEntry(id, title, false, firstResource?.value)

/** A browse result, folder or item, as the portal gets it. */
fun convertUpnp(didlObject: Any?): UpnpEntry =
    if (didlObject is Container) didlObject.toFolder() else (didlObject as Item).toPlaylistEntry()
