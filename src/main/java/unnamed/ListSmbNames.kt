/*
 * Lists the names of an SMB resource's direct children and returns them as an array. An empty
 * directory gives an empty array. Any CIFSException is rethrown as an SmbException, either as is
 * or wrapped with its message.
 */
package unnamed

import jcifs.CIFSException
import jcifs.SmbResource
import jcifs.smb.SmbException
import java.util.ArrayList

internal class ListSmbNames(
    private val smbFile: SmbResource,
    private val browser: SmbBrowser
) {
    fun run(): Array<String> {
        try {
            val list = ArrayList<String>()
            // Both the child iterator and each child resource are closed by use, even if adding a
            // name fails.
            smbFile.children().use { children ->
                while (children.hasNext()) {
                    children.next().use { entry ->
                        list.add(entry.name)
                    }
                }
            }
            return list.toTypedArray()
        } catch (e: CIFSException) {
            // Network file system errors are rethrown wrapped as SmbException.
            throw e as? SmbException ?: SmbException(e.message, e)
        }
    }
}
