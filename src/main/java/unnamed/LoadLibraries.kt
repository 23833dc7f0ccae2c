/*
 * Loads a player's native libraries by name through ReLinker, which also loads the libraries each
 * one depends on.
 */
package unnamed

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2
import timber.log.Timber

public suspend fun BasePlayer.loadLibraries(names: List<String>, context: Context) {
    // Other players stop at the first failure, and later names are not loaded.
    names.forEach { item ->
        try {
            // Each name gets a fresh loader, and names load one after another in list order.
            val relinker = ReLinker.recursively()
            // ReLinker's own messages go to the debug log.
            relinker.log { message -> Timber.d(message) }
            // Load errors arrive as exceptions; for ExoPlayer2 they are swallowed without being
            // logged.
            relinker.loadLibrary(context, item)
        } catch (e: Exception) {
            // only the ExoPlayer2 implementation tolerates items that fail to load
            if (this !is ExoPlayer2) {
                throw e
            }
        }
    }
}
