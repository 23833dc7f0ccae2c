/*
 * Runs the MPV player's surface-size change from a suspending call.
 */
package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer

internal suspend fun MpvPlayer.changeSurfaceSizeCoroutine() {
    changeSurfaceSize()
}
