/*
 * Suspending helper that stops the given ExoPlayer2 instance.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

internal suspend fun ExoPlayerStop(self: ExoPlayer2) {
    self.stop()
}
