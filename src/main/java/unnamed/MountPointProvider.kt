/*
 * Adds two operations to FileSystem: rebuilding the mounts and resolving portal paths.
 */
package unnamed

/** The portal's view of files (the file system a JS object is given): mounts built again, and portal paths resolved to real ones. */
interface MountPointProvider : FileSystem {
    fun updateMountPoints()

    fun resolveMountedPath(path: String): String
}
