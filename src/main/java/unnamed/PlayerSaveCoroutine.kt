package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

internal suspend fun savePlayer(session: AppDatabase, playerId: String) {
    val store = session.playerStore
    // The stored value must be numeric; it is saved alongside the player id.
    val longValue = store.getProfileId()
    val dao = session.playerDao
    dao.updateMediaPlayer(playerId, longValue)
}
