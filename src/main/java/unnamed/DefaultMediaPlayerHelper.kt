/*
 * Owns the single active playback engine for the page. getPlayer reuses that engine or builds one
 * from the profile's saved engine key, createPlayer swaps engines on the main thread, and update
 * drops the engine when the profile names another. Profile reads run on the IO dispatcher, while
 * engine construction and toasts run on the main thread. Setting currentPlayer also publishes to
 * currentPlayers, so observers see every change.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Engines are built on [scope] (main thread) inside [videoContainer], the view holding
 * R.id.video_surface and R.id.subtitle_view; the page's activity sets it before the first play.
 */
class DefaultMediaPlayerHelper(
    override val context: Context,
    private val config: PlayerConfigImpl,
    private val scope: CoroutineScope,
) : MediaPlayerHelper, VideoContainer {
    lateinit var videoContainer: View
    /** The current player as it changes, followed by the pages' stbPlayer. */
    val currentPlayers = MutableStateFlow<SurfaceHolderHost?>(null)
    /**
     * The property delegates to currentPlayers.value, so every read and write goes through the
     * state flow.
     */
    var currentPlayer: SurfaceHolderHost? by currentPlayers::value
    var currentPlayerKey: String = "exo"

    override fun currentPlayer(): SurfaceHolderHost? = currentPlayer

    /**
     * Returns null until the activity sets videoContainer, which avoids the lateinit exception.
     */
    override fun getParentView(): View? = if (::videoContainer.isInitialized) videoContainer else null

    override fun scope(): CoroutineScope = scope

    /** The current player, or a new one of the engine the current profile saved ("exo" if unknown). */
    override suspend fun getPlayer(): SurfaceHolderHost {
        currentPlayer?.let { return it }
        val key = withContext(Dispatchers.IO) { config.profile?.mediaPlayer }
        // A null or unknown key falls back to ExoPlayer; for example, a saved "foo" resolves to
        // players["exo"].
        val entry = players[key] ?: players.getValue("exo")
        return createPlayer(entry.playerClass)
    }

    /** A new player replaces the current one, which is stopped and released first. */
    override suspend fun createPlayer(playerClass: Class<out BasePlayer>): BasePlayer = withContext(Dispatchers.Main) {
        currentPlayer?.let { it.stop(); it.release() }
        val options = PlayerOptions(config.currentSettings().useMediaSessions)
        // Each engine class needs this exact public four-argument constructor, or getConstructor
        // throws NoSuchMethodException. videoContainer must be set before this call.
        val player = playerClass
            .getConstructor(View::class.java, MediaPlayerHelper::class.java, PlayerOptions::class.java, CoroutineScope::class.java)
            .newInstance(videoContainer, this@DefaultMediaPlayerHelper, options, scope)
        // Every engine goes through the same order: dependencies load, then init, then
        // setAsCurrent.
        player.loadDependencies()
        player.init()
        player.setAsCurrent()
        player
    }

    /** Releases the current player when the profile now names another engine. */
    override suspend fun update() {
        val key = withContext(Dispatchers.IO) { config.profile?.mediaPlayer }
        val player = currentPlayer ?: return
        // Example: with currentPlayerKey "exo" and profile "vlc", the player is stopped, released
        // and cleared, so the next getPlayer builds VLC. A null or unlisted key keeps the current
        // player.
        if (key != null && key != currentPlayerKey && players.containsKey(key)) {
            player.stop()
            player.release()
            currentPlayer = null
        }
    }

    override fun showError(resId: Int) {
        // Launched on Main so that showError can be called from any thread.
        scope.launch(Dispatchers.Main) { Toast.makeText(context, resId, Toast.LENGTH_LONG).show() }
    }

    companion object {
        /**
         * linkedMapOf keeps insertion order, so iteration yields exo, vlc, mpv, then android.
         */
        @JvmStatic
        val players: Map<String, PlayerFactoryEntry> = linkedMapOf(
            "exo" to PlayerFactoryEntry(ExoPlayer2::class.java, "ExoPlayer"),
            "vlc" to PlayerFactoryEntry(VlcPlayer::class.java, "VLC"),
            "mpv" to PlayerFactoryEntry(MpvPlayer::class.java, "MPV"),
            "android" to PlayerFactoryEntry(AndroidMediaPlayer::class.java, "Android MediaPlayer"),
        )
    }
}
