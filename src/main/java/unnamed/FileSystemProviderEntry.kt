package unnamed

import org.apache.commons.vfs2.provider.FileProvider

/** A Commons VFS provider and the URI scheme it serves in the portal's file system. */
class FileSystemProviderEntry(val scheme: String, val provider: FileProvider)
