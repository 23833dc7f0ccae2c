/*
 * Calls N1 on the wrapped player, then returns the value read from N0.i.L.a.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

/**
 * Extension function for currentTrackGroups
 */
internal suspend fun ExoPlayer2.currentTrackGroups(): Any? {
    val exoPlayer = exoPlayer
    exoPlayer.N1()
    return exoPlayer.N0.i.L.a
}
