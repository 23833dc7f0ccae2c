/*
 * Maps app_updates rows to AppUpdate objects through one helper that prepares a statement, steps
 * through every row and reads columns by position. Both public queries sort by descending
 * version_id, so the first element is the highest version.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/** DAO of the `app_updates` table. */
class AppUpdateDao(val database: RoomDatabase) {

    // Reads only rows with ignored = 0, newest version_id first; column indexes below must
    // follow the select order.
    fun getNotIgnored(): List<AppUpdate> = query("select `app_updates`.`id` AS `id`, `app_updates`.`version_id` AS `version_id`, `app_updates`.`version_name` AS `version_name`, `app_updates`.`hash` AS `hash`, `app_updates`.`update_size` AS `update_size`, `app_updates`.`flavor` AS `flavor`, `app_updates`.`platforms` AS `platforms`, `app_updates`.`ignored` AS `ignored`, `app_updates`.`created_at` AS `created_at` from app_updates where ignored = 0 order by version_id desc")

    // Same mapping as getNotIgnored but without the ignored filter, so ignored updates are
    // included.
    fun getAll(): List<AppUpdate> = query("select `app_updates`.`id` AS `id`, `app_updates`.`version_id` AS `version_id`, `app_updates`.`version_name` AS `version_name`, `app_updates`.`hash` AS `hash`, `app_updates`.`update_size` AS `update_size`, `app_updates`.`flavor` AS `flavor`, `app_updates`.`platforms` AS `platforms`, `app_updates`.`ignored` AS `ignored`, `app_updates`.`created_at` AS `created_at` from app_updates order by version_id desc")

    /**
     * performBlocking with read-only true and transaction false runs the block on a reader
     * connection, outside a transaction, and blocks the calling thread until the list is built.
     */
    private fun query(sql: String): List<AppUpdate> = performBlocking(database, true, false) { db ->
            val statement = db.prepare(sql)
            val updates = ArrayList<AppUpdate>()
            // finally closes the statement even when a getter or the platforms parse throws.
            try {
                // step returns false once rows run out, so an empty table gives an empty list.
                // Example: platforms text arm64-v8a,armeabi-v7a becomes a two-item list, while
                // empty text becomes a list holding one empty string.
                while (statement.step()) {
                    // SQLite stores ignored as an integer, so any nonzero value reads as true;
                    // version_id is narrowed from Long to Int.
                    updates.add(
                        AppUpdate(
                            id = statement.getLong(0),
                            versionId = statement.getLong(1).toInt(),
                            versionName = statement.getText(2),
                            hash = statement.getText(3),
                            sizeBytes = statement.getLong(4),
                            flavor = statement.getText(5),
                            platforms = statement.getText(6).split(','),
                            ignored = statement.getLong(7).toInt() != 0,
                            createdAt = statement.getLong(8),
                        ),
                    )
                }
            } finally {
                statement.close()
            }
            // The list is the block's result, returned after finally has closed the statement.
            updates
        }
}
