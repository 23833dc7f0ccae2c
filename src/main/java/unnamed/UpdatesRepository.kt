/*
 * Writes to the updates table with raw SQL through Room's performBlocking. addIfNew checks the
 * version, then inserts. setIgnored changes the ignored flag by row id. Both run as write
 * transactions, so the count and the insert of one addIfNew happen together.
 */
package unnamed

import androidx.room.util.performBlocking

/** The updates found by the checks, over the `app_updates` table. */
class UpdatesRepository(val source: AppUpdateDao) {

    /** Stores [update] unless its version is stored already, so an ignored update stays ignored; true when it was new. */
    fun addIfNew(update: AppUpdate): Boolean = performBlocking(source.database, false, true) { db ->
        val stored = db.prepare("select count(*) from app_updates where version_id = ?").use {
            // SQLite parameters are 1-based, and the version id is widened to Long for binding.
            it.bindLong(1, update.versionId.toLong())
            it.step()
            // count(*) always yields one row, so step() followed by getLong(0) is safe even when
            // no row matches.
            it.getLong(0) > 0
        }
        if (!stored) {
            db.prepare("insert into app_updates (version_id, version_name, hash, update_size, flavor, platforms, ignored, created_at) values (?, ?, ?, ?, ?, ?, ?, ?)").use {
                it.bindLong(1, update.versionId.toLong())
                it.bindText(2, update.versionName)
                it.bindText(3, update.hash)
                it.bindLong(4, update.sizeBytes)
                it.bindText(5, update.flavor)
                // Platforms are stored as one comma-joined string; for example, ["arm", "x86"]
                // becomes "arm,x86".
                it.bindText(6, update.platforms.joinToString(","))
                // SQLite has no boolean type, so ignored is stored as 1 or 0; setIgnored writes
                // the same encoding.
                it.bindLong(7, if (update.ignored) 1 else 0)
                it.bindLong(8, update.createdAt)
                it.step()
            }
        }
        // True only when the insert ran.
        !stored
    }

    /**
     * Matches the row id, not the version id; an unknown id updates no row and raises nothing.
     */
    fun setIgnored(id: Long, ignored: Boolean) {
        // Runs as its own write transaction and blocks the calling thread until it ends.
        performBlocking(source.database, false, true) { db ->
            db.prepare("update app_updates set ignored = ? where id = ?").use {
                it.bindLong(1, if (ignored) 1 else 0)
                it.bindLong(2, id)
                it.step()
            }
        }
    }
}
