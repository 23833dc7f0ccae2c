package unnamed

import jcifs.smb.SmbFile
import jcifs.smb.SmbFileFilter

/**
 * Lists the folders of an SMB directory.
 */
suspend fun SmbClient.listSmbFile(smbFile: SmbFile) =
    smbFile.listFiles(
        SmbFileFilter(SmbFile::isDirectory),
    )
