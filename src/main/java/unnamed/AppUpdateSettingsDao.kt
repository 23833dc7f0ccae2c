/*
 * Reads only the row with id 1. When none exists it returns a new object with id 1 and language
 * "default", and writes nothing.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/** DAO of the `app_update_settings` table: the settings of the update check. */
class AppUpdateSettingsDao(val database: RoomDatabase) {

    /** The stored row, or the defaults (news in the device's language) when none is stored. */
    fun current(): AppUpdateSettings = performBlocking(database, true, false) { db ->
        db.prepare("select id, language from app_update_settings where id = 1").use {
            if (it.step()) AppUpdateSettings(it.getLong(0), it.getText(1)) else AppUpdateSettings(1, "default")
        }
    }
}
