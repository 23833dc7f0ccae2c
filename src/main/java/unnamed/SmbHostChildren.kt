/*
 * Shares of one SMB host, paired with the host's textual address.
 */
package unnamed

import java.net.InetAddress
import kotlinx.serialization.Serializable

/** The shares of an SMB host, with the host's address. */
@Serializable
class SmbHostChildren(val host: String, val items: List<SmbHostChildItem>) {
    constructor(host: InetAddress, items: List<SmbHostChildItem>) : this(host.hostAddress!!, items)
}
