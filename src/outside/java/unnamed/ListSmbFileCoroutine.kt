package unnamed

/**
 * Delegates directly to SmbFileUtils.listFiles with a null second argument.
 */
suspend fun SmbClientImpl.listSmbFile(smbFile: RemoteSmbFile) =
    SmbFileUtils.listFiles(
        smbFile,
        null,
        SmbFileFilter(2),
    )
