package unnamed

private suspend fun savePlayer(session: PlayerSession, playerId: String) {
    val store = session.store
    // The stored value must be numeric; it is saved alongside the player id.
    val longValue = (castOrAbort(store.flow, true, false, DbAndPlayerAction(12)) as Number).toLong()
    val dao = session.dao
    castOrAbort(dao.db, false, true, PlayerSaveBlock(playerId, longValue, 4))
}
