/*
 * Hands every lookup to the mount point provider and adds no logic of its own.
 */
package unnamed

/** Resolves a local portal path (/media/USB-1/...) to the real path of the file it names. */
class LocalPathResolver(private val mountPointProvider: MountPointProvider) {
    fun resolvePath(path: String): String = mountPointProvider.resolveMountedPath(path)
}
