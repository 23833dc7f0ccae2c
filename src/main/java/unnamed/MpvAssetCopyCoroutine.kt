/*
 * Copies two bundled assets, subfont.ttf and cacert.pem, from the app's assets into its files
 * directory. Each asset is streamed through okio buffers, so an existing file is overwritten.
 */
package unnamed

import android.content.res.AssetManager
import com.telvovia.stbemu.core.player.mpv.impl.MpvPlayer
import java.io.File
import java.io.IOException
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

internal suspend fun MpvPlayer.copyMpvAssets() {
    val requiredAssets = listOf("subfont.ttf", "cacert.pem")
    val libAssetsDir = context.applicationContext.filesDir
    val assetsManager = context.applicationContext.assets
    for (assetFilename in requiredAssets) {
        try {
            assetsManager.open(assetFilename, AssetManager.ACCESS_STREAMING).source().buffer().use { assetSource ->
                val assetFileSys = File(libAssetsDir, assetFilename)
                assetFileSys.sink().buffer().use { fileSink ->
                    fileSink.writeAll(assetSource)
                    fileSink.flush()
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }
}
