package unnamed

internal suspend fun stopMediaSession(session: PlayerSession) {
    // Does nothing when the session has no viewport renderer.
    session.viewportRenderer()?.stop()
}
