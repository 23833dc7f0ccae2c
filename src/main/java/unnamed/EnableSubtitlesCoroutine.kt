/*
 * Run as a suspend block, sets subtitles to enabled on the current player, or does nothing without
 * one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class EnableSubtitlesCoroutine(
    private val api: StbPlayerApi,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(api.mediaPlayerHelper) {
            currentPlayer()?.enableSubtitles(enabled)
        }
    }
}
