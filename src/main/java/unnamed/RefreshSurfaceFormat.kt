package unnamed

import android.graphics.PixelFormat

/** Setting another pixel format and back makes the surface drop its content. */
fun refreshSurfaceFormat(player: BasePlayer) {
    val holder = player.surfaceHolder ?: return
    holder.setFormat(PixelFormat.TRANSPARENT)
    holder.setFormat(PixelFormat.RGBX_8888)
}
