package unnamed

import jcifs.CIFSException
import jcifs.smb.SmbException
import jcifs.smb.SmbFile
import jcifs.util.transport.TransportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import timber.log.Timber

class SmbBrowser : SmbService {
    lateinit var client: SmbClient

    /**
     * Exceptions from listNames are not caught here, unlike the listing methods below.
     */
    suspend fun fetchNames(node: SmbFile): Any {
        val entries = withContext(Dispatchers.IO) { client.listNames(node) }
        return SuccessResult(SmbNameList(entries.map { SmbNameItem(it.format()) }))
    }

    suspend fun readFile(path: String): SmbLine? = withContext(Dispatchers.IO) { client.readLine(path) }

    suspend fun listChildren(node: SmbFile): Any {
        return try {
            // use closes the iterator after listing or on failure; only a CIFSException becomes a
            // FailureResult.
            withContext(Dispatchers.IO) { client.openChildren(node) }.use { iter ->
                val items = buildList {
                    while (iter.hasNext()) add(SmbChildItem(iter.next().name.format()))
                }
                SuccessResult(SmbChildren(items))
            }
        } catch (e: CIFSException) {
            FailureResult(e)
        }
    }

    suspend fun listHostChildren(node: SmbFile, host: InetAddress): Any {
        return try {
            withContext(Dispatchers.IO) { client.openHostChildren(node) }.use { iter ->
                val items = buildList {
                    while (iter.hasNext()) add(SmbHostChildItem(iter.next().name.format()))
                }
                SuccessResult(SmbHostChildren(host, items))
            }
        } catch (e: CIFSException) {
            FailureResult(e)
        }
    }

    /**
     * Logs and returns the message; for an SMB error wrapping a transport error, the inner SMB
     * error's message wins, else the transport error's.
     */
    fun describeError(e: Exception): String {
        // Prefer the message of a protocol error nested inside a wrapped one
        val msg = if (e is SmbException) {
            val cause = e.cause
            if (cause is TransportException) {
                val inner = cause.cause
                if (inner is SmbException) inner.message else cause.message
            } else e.message
        } else e.message
        Timber.i("SMB error: %s", msg)
        return msg ?: "Unknown SMB error"
    }
}
