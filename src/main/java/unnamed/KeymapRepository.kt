package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

/** The remote controls and their key bindings. */
class KeymapRepository(database: AppDatabase) {
    private val remoteControlDao: RemoteControlDao = database.remoteControlDao
    val keyDao: RemoteControlKeyDao = database.remoteControlKeyDao

    val devices: List<RemoteControlEntity>
        get() = remoteControlDao.getAll()
}
