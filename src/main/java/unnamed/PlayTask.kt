/*
 * getPlayer suspends until a player exists; play then gets the source and the stream settings as
 * given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** stbPlayer.play's body: the profile's player (the helper creates it on first use) plays the source. */
class PlayTask(
    private val api: StbPlayerApi,
    private val source: FileMetadata,
    private val settings: StreamSettings,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.mediaPlayerHelper.getPlayer().play(source, settings)
    }
}
