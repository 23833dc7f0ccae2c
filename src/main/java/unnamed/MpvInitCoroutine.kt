/*
 * Starts a new mpv instance: it finds the mpv files directory on the IO dispatcher, releases any
 * instance that is still active, then sets options, initializes it and attaches a surface.
 */
package unnamed

import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MpvPlayer.MpvInitCoroutine() {

    val mpvDir = withContext(Dispatchers.IO) { MpvFilesDir(this@MpvInitCoroutine) }
    if (mpvActive)
        release()
    MPVLib.create(context)
    mpvActive = true

    MPVLib.setOptionString("config", "yes")
    MPVLib.setOptionString("config-dir", mpvDir.path)
    initOptions(mpvDir)

    // The options above are set before init, and a surface is attached only if one already exists.
    MPVLib.init()
    surfaceOrNull?.also(::attachSurface)
    MPVLib.setPropertyInt("vid", 1)
    observeProperties()
}
