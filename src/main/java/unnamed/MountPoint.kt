package unnamed

/** A path the portal's file system mounts another source under. */
open class MountPoint
