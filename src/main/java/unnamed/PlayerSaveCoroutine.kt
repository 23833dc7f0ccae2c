/*
 * Reads the profile id from the player store and passes it, with the player id, to the DAO's
 * media-player update.
 */
package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

internal suspend fun savePlayer(database: AppDatabase, playerId: String) {
    val store = database.playerStore
    val longValue = store.getProfileId()
    val dao = database.playerDao
    dao.updateMediaPlayer(playerId, longValue)
}
