/*
 * Adds one column to existing profiles rows; the DEFAULT 0 is needed because SQLite refuses to add
 * a NOT NULL column without a default, and gives old rows 0.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The automatic migration 12 -> 13: profiles gain use_browser_forwarding. variant 0 is the only one. */
class AppDatabaseAutoMigration(startVersion: Int, endVersion: Int, val variant: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `profiles` ADD COLUMN `use_browser_forwarding` INTEGER NOT NULL DEFAULT 0")
    }
}
