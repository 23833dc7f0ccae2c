/*
 * Inserts update news rows with raw SQL on the Room database, blocking the calling thread.
 */
package unnamed

import androidx.room.util.performBlocking

/** The news of each update, per language, over the `app_update_news` table. */
class NewsRepository(val source: AppUpdateNewsDao) {
    fun add(news: AppUpdateNews) {
        // Runs as a write transaction, and use closes the statement even when step throws.
        performBlocking(source.database, false, true) { db ->
            db.prepare("insert into app_update_news (created_at, language, content) values (?, ?, ?)").use {
                it.bindLong(1, news.createdAt)
                it.bindText(2, news.language)
                it.bindText(3, news.content)
                it.step()
            }
        }
    }
}
