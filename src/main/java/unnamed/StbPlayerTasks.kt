package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** stbPlayer.play's body: the profile's player (the helper creates it on first use) plays the source. */
class PlayTask(
    private val api: StbPlayerApi,
    private val source: FileMetadata,
    private val settings: StreamSettings,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.inputManager.getPlayer().play(source, settings)
    }
}

/** Runs from start() to release(): the page hears the status changes of the player. */
class ViewportUpdateTask(private val api: StbPlayerApi) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val unsubscribe = api.inputManager.getPlayer().statusPublisher.subscribe(api::onPlayerStatusChanged)
        try {
            awaitCancellation()
        } finally {
            unsubscribe()
        }
    }
}

/** stbPlayer.fullscreen's body (the fullscreen task, not the pause body of PauseJob.kt). */
class PauseJob(private val player: MediaPlayerApi, private val fullscreen: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        player.setFullScreen(fullscreen)
    }
}
