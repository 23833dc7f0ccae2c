package unnamed

internal class RefreshLocalSession(
    private val owner: StateHolder
) {
    suspend fun run() {
        try {
            owner.sessionRunner.execute(RefreshStateContinuation(owner))
        } catch (e: Exception) {
            // Any failure of the refresh falls back to updating the stored session data in place.
            val session = owner.localSessionData
            // Keep the first and third fields, replace only the second
            owner.localSessionData = session.copy(session.component1(), owner.dataSource.current(), session.component3())
        }
    }
}
