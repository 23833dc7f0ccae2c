package unnamed

internal suspend fun AndroidPlayer.resetPlayer(): Unit? =
    try {
        // A null player does nothing, and an IllegalStateException is only logged.
        mediaPlayer?.run {
            reset()
            release()
        }
    } catch (e: IllegalStateException) {
        Logger.logError(e, "Cannot reset player")
    }
