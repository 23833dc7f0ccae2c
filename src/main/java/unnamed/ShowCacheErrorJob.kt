/*
 * Shows a localized warning through showMessage that the network cache directory could not be
 * created.
 */
package unnamed

import android.content.Context
import com.telvovia.stb.emu.free.R

class ShowCacheErrorJob(private val context: Context) {
    fun run() {
        val title = context.getString(R.string.warning_title)
        val body = context.getString(R.string.error_cannot_create_network_cache_directory_message)
        showMessage(context, title, body)
    }
}
