/*
 * Serializable name of one share, an element of SmbHostChildren.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SmbHostChildItem(val name: String)
