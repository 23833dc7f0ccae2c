package unnamed

/** One storage volume as the portal sees it: its real path, the path it is mounted under, and what describes it. */
class MountedStorage(
    val realPath: String,
    val mountPath: String,
    val serialNumber: String,
    val vendor: String,
    val model: String,
    val label: String?,
    val partitionNumber: Int,
    val stbInternalName: String,
    val storageType: Int,
    val fileSystemType: FileSystemType,
    val uuid: String?,
)
