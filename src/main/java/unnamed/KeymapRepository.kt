/*
 * Wraps the two remote-control DAOs: devices reads every stored remote, and presetId finds the
 * shared preset row or creates it.
 */
package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

/** The remote controls and their key bindings. */
class KeymapRepository(database: AppDatabase) {
    private val remoteControlDao: RemoteControlDao = database.remoteControlDao
    val keyDao: RemoteControlKeyDao = database.remoteControlKeyDao

    /**
     * Queries the DAO anew on every read; nothing is cached here.
     */
    val devices: List<RemoteControlEntity>
        get() = remoteControlDao.getAll()

    /** The id of the preset remote, whose keys work on every device; stored first when missing. */
    fun presetId(): Long = devices.firstOrNull { it.deviceName == PRESET }?.id ?: remoteControlDao.insert(RemoteControlEntity(0, PRESET, ""))

    companion object {
        const val PRESET = "-preset-"
    }
}
