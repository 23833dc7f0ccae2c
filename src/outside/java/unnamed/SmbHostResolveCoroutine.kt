/*
 * Resolves an SMB host name to an address, then lists that host's children, returning an SmbResult
 * in which initialization, lookup and URL errors become Failures.
 */
package unnamed

import java.net.MalformedURLException
import java.net.UnknownHostException

suspend fun SmbBrowser.smbHostResolveCoroutine(hostName: String): SmbResult {
    try {
        // Reading client throws if it was never assigned, so this turns that case into a Failure.
        client
    } catch (e: UninitializedPropertyAccessException) {
        return Failure(SmbException("SMB is not initialized"))
    }
    return try {
        val smbFile = client.file("smb://$hostName")
        // Either lookup failure is logged and ends in the same not-found result as a null address.
        val address = try {
            smbFile.P.c().c()
        } catch (e: UnknownHostException) {
            nz5.a.b(e)
            null
        } catch (e: k60) {
            nz5.a.b(e)
            null
        }
        if (address == null) {
            Failure(SmbException("SMB address not found"))
        } else {
            // A null from listHostChildren gives the same not-found Failure.
            listHostChildren(smbFile, address) as SmbResult? ?: Failure(SmbException("SMB address not found"))
        }
    } catch (e: MalformedURLException) {
        Failure(e)
    }
}
