package unnamed

import java.util.ArrayList

internal class ListSmbNames(
    private val smbFile: SmbFileHandle,
    private val browser: SmbBrowser
) {
    fun run(): Array<String> {
        try {
            val de = SmbListing.open(smbFile, NameFilterAdapter(SmbNameFilter(1)), null)
            val list = ArrayList<String>()
            // The listing and each entry are closed even if iteration throws partway.
            de.use { bs ->
                while (bs.hasNext()) {
                    (bs.next() as SmbFileHandle).use { entry ->
                        list.add(entry.fileName())
                    }
                }
            }
            return list.toTypedArray()
        } catch (e: NetFsException) {
            // Network file system errors are rethrown wrapped as SmbAccessException.
            throw SmbAccessException.wrap(e)
        }
    }
}
