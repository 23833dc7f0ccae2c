/*
 * Applies the volume to the underlying ExoPlayer first, then records it on the host.
 */
package unnamed

import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

class SetVolumeJob(private val host: ExoPlayer2) {
    fun run(newVolume: Float) {
        host.exoPlayer.setVolume(newVolume)
        host.volume = newVolume
    }
}
