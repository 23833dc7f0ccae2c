package unnamed

/** The /media/UPnP/ mount: the media servers' folders, walked and kept by path. */
class UpnpMountPoint(@JvmField val contentDirectory: PathCache) : MountPoint()
