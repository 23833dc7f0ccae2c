package unnamed

import android.content.Context
import android.graphics.PixelFormat
import com.telvovia.stb.emu.free.R

/** After a stop, the last frame is cleared from the surface. */
fun handleStopOnMain(player: BasePlayer) {
    refreshSurfaceFormat(player)
}

/** Setting another pixel format and back makes the surface drop its content. */
fun refreshSurfaceFormat(player: BasePlayer) {
    val holder = player.surfaceHolder ?: return
    holder.setFormat(PixelFormat.TRANSPARENT)
    holder.setFormat(PixelFormat.RGBX_8888)
}

suspend fun resumePlayback(player: BasePlayer) {
    player.resume()
}

fun showStreamErrorToast(player: BasePlayer) {
    player.mediaPlayerHelper.showError(R.string.player_error_stream)
}

/** A video size change: fullscreen video is fitted again. */
fun handleStateChangeOnMain(player: BasePlayer) {
    player.updateVideoSize()
}

suspend fun loadNamedLibraries(names: List<*>, player: BasePlayer, context: Context) {
    player.loadNamedItems(names.map { it.toString() }, context)
}
