/*
 * Runs one bound, read-only query per call and returns the content texts in ascending id order; no
 * match gives an empty list.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/** DAO of the `app_update_news` table. */
class AppUpdateNewsDao(val database: RoomDatabase) {

    /** The news texts of the update created at [createdAt], in [language]. */
    fun news(createdAt: Long, language: String): List<String> =
        performBlocking(database, true, false) { db ->
            val statement = db.prepare("select content from app_update_news where created_at = ? and language = ? order by id")
            try {
                // Parameter indexes are 1-based: 1 is created_at, 2 is language.
                statement.bindLong(1, createdAt)
                statement.bindText(2, language)
                val news = ArrayList<String>()
                while (statement.step()) {
                    news.add(statement.getText(0))
                }
                news
            } finally {
                // Closing in finally releases the statement even when a bind or step throws.
                statement.close()
            }
        }
}
