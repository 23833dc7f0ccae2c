/*
 * Calls debug(), casts exoPlayer to tl1, calls N1 and K1(1, true) on it, then sets the state to
 * EVENT_PLAYING; the cast throws if exoPlayer is another type.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import kotlinx.coroutines.coroutineScope

internal suspend fun ExoPlayer2.playCoroutine() = coroutineScope {
    debug()
    val player = exoPlayer as tl1
    player.N1()
    player.K1(1, true)
    setState(PlayerEvent.EVENT_PLAYING)
}
