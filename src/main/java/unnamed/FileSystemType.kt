/*
 * Has a single constant, VFAT.
 */
package unnamed

/** The file system of a mounted storage. */
enum class FileSystemType {
    VFAT,
}
