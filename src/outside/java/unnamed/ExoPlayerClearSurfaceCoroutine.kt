/*
 * Casts exoPlayer to tl1 and passes null to its H1.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun ExoPlayer2.clearVideoSurface() {
    (exoPlayer as tl1).H1(null)
}
