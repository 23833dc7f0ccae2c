package unnamed

internal class RefreshLocalSession(
    private val owner: StateHolder
) {
    suspend fun run() {
        try {
            owner.sessionRunner.execute(RefreshStateContinuation(owner))
        } catch (e: Exception) {
            e.message
            // Any failure of the refresh falls back to updating the stored session data in place.
            val h = owner.localSessionData
            // Keep the first and third fields, replace only the second
            owner.localSessionData = h.copy(h.component1(), owner.dataSource.current(), h.component3())
        }
    }
}
