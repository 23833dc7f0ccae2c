package unnamed

import android.content.Context
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2

public suspend fun BasePlayer.loadNamedItems(names: List<String>, context: Context) {
    // Other players stop at the first failure, and later names are not loaded.
    names.forEach { item ->
        try {
            // Each name gets a fresh loader, and names load one after another in list order.
            val f = ItemLoader()
            f.enabled = true
            f.listener = ItemConfig(21)
            f.load(context, item)
        } catch (e: Exception) {
            // only the ExoPlayer2 implementation tolerates items that fail to load
            if (this !is ExoPlayer2) {
                throw e
            }
        }
    }
}
