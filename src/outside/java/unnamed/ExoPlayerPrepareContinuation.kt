package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

/**
 * Extension function for prepareTrackResult
 */
internal suspend fun ExoPlayer2.prepareTrackResult(): Any? {
    // Read once so both statements act on the same player instance.
    val exoPlayer = exoPlayer
    exoPlayer.N1()
    return exoPlayer.N0.i.L.a
}
