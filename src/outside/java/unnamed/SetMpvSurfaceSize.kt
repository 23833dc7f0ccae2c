/*
 * Gives mpv the surface size as "WIDTHxHEIGHT", for example 1920x1080, then waits in
 * awaitSurfaceUpdate.
 */
package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer

internal suspend fun setMpvSurfaceSize(player: MpvPlayer, info: SurfaceSize) {
    player.setStringProperty("android-surface-size", "${info.width}x${info.height}")
    player.awaitSurfaceUpdate()
}
