/*
 * Serializable single name, an element of SmbNameList.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SmbNameItem(val name: String)
