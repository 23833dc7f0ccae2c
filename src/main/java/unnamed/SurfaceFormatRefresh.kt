/*
 * Sets the surface holder's pixel format to transparent and then back to opaque, and does nothing
 * when there is no holder.
 */
package unnamed

import android.graphics.PixelFormat
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

private fun VlcPlayer.SurfaceFormatRefresh() {
    val holder = surfaceHolder ?: return
    holder.setFormat(PixelFormat.TRANSPARENT)
    holder.setFormat(PixelFormat.OPAQUE)
}
