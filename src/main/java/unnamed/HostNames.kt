/*
 * An address with its aliases, serializable for the page's lookup result.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class HostNames(val address: String, val aliases: List<String>)
