/*
 * Gives SmbBrowser one jcifs context, with guest credentials and relaxed IPC signing, that every
 * SmbFile it opens shares. Listings, first-line reads and host resolution run through jcifs. Name
 * listing and error text go back to the browser.
 */
package unnamed

import jcifs.CIFSContext
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.SmbFile
import java.net.UnknownHostException
import java.util.Properties

/** The SMB client behind SmbBrowser: jcifs-ng, signed in as guest. */
class SmbClient(private val browser: SmbBrowser) {
    private val context: CIFSContext = BaseContext(PropertyConfiguration(Properties().apply {
        // A guest session has no signing key, so listing shares over IPC$ must not demand signing.
        setProperty("jcifs.smb.client.ipcSigningEnforced", "false")
    })).withGuestCrendentials()

    /**
     * Builds a handle bound to the shared context; jcifs contacts the server only when the file is
     * used.
     */
    fun file(path: String) = SmbFile(path, context)

    fun listNames(node: SmbFile): Array<String> = ListSmbNames(node, browser).run()

    /** The first line of the file at [path]; null for an empty file. */
    fun readLine(path: String): SmbLine? =
        file(path).use { it.openInputStream().bufferedReader().use { reader -> reader.readLine() } }?.let(::SmbLine)

    /**
     * Same call as openHostChildren: whether folder entries or shares come back depends only on
     * the URL the node was built from.
     */
    fun openChildren(node: SmbFile) = node.children()

    /** The shares of the server that [node] names. */
    fun openHostChildren(node: SmbFile) = node.children()

    fun resolveSmbHost(hostName: String): OperationResult = try {
        // Lookups go through the context's own name service.
        val addresses = context.nameServiceClient.getAllByName(hostName, false)
        // The first address becomes the host's address, and the whole list becomes its aliases.
        OperationSuccess(SmbHost(addresses[0], addresses.toList()))
    } catch (e: UnknownHostException) {
        // Only UnknownHostException becomes an OperationFailure; other exceptions reach the
        // caller.
        OperationFailure(e)
    }

    fun getErrorMessage(e: Exception): String = browser.describeError(e)
}
