/*
 * Serializable name of one SMB folder entry, an element of SmbChildren.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SmbChildItem(val name: String)
