package unnamed

import android.graphics.PixelFormat

private fun LibVlcPlayer.SurfaceFormatRefresh() {
    val player = getSurfaceHolder() ?: return
    // Setting another format first makes the OPAQUE call a real change.
    player.setFormat(PixelFormat.TRANSPARENT)
    player.setFormat(PixelFormat.OPAQUE)
}
