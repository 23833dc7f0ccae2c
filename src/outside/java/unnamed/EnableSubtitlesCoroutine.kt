package unnamed

internal fun PlayerManager.EnableSubtitlesCoroutine(
    enabled: Boolean,
) {
    currentPlayer()?.enableSubtitles(enabled)
}
