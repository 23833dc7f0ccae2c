package unnamed

import android.graphics.PixelFormat
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer

private fun VlcPlayer.SurfaceFormatRefresh() {
    val player = surfaceHolder ?: return
    // Setting another format first makes the OPAQUE call a real change.
    player.setFormat(PixelFormat.TRANSPARENT)
    player.setFormat(PixelFormat.OPAQUE)
}
