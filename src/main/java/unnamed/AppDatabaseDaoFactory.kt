/*
 * Maps an index to a DAO constructor. Each invoke builds a new DAO over the same database, and any
 * index other than 0 to 6, including a negative one, yields AppUpdateSettingsDao.
 */
package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

/** Builds the DAO with the given index for AppDatabase_Impl's lazy getters (0 to 7, in getter order). */
class AppDatabaseDaoFactory(private val database: AppDatabase, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> SettingsDao(database)
        1 -> ProfileDao(database)
        2 -> PortalDataDao(database)
        3 -> RemoteControlKeyDao(database)
        4 -> RemoteControlDao(database)
        5 -> AppUpdateDao(database)
        6 -> AppUpdateNewsDao(database)
        else -> AppUpdateSettingsDao(database)
    }
}
