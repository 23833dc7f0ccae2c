/*
 * Asks the given player to start playback of its inner player object.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun startExoPlayer(player: ExoPlayer2) {
    player.startPlayback(player.exoPlayer, true, false)
}
