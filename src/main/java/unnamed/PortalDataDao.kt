package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/** DAO of the `portal_data` table: the named values a portal stores for a profile. */
class PortalDataDao(val database: RoomDatabase) {

    /** The value stored under [name] for the profile, or null. */
    fun value(profileId: Long, name: String): String? =
        performBlocking(database, true, false) { db ->
            val statement = db.prepare("select value from portal_data where profile_id = ? and name = ?")
            try {
                statement.bindLong(1, profileId)
                statement.bindText(2, name)
                if (statement.step()) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }

    /** Stores [value] under [name] for the profile, in place of the value before. */
    fun put(profileId: Long, name: String, value: String) =
        performBlocking(database, false, true) { db ->
            for (sql in listOf(
                "delete from portal_data where profile_id = ? and name = ?",
                "insert into portal_data (profile_id, name, value) values (?, ?, ?)",
            )) {
                val statement = db.prepare(sql)
                try {
                    statement.bindLong(1, profileId)
                    statement.bindText(2, name)
                    if (sql.startsWith("insert")) statement.bindText(3, value)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
}
