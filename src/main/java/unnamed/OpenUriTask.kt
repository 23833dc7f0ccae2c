/*
 * Stops the web view loading on the main thread, then loads the given URI.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenUriTask(
    private val owner: BrowserWebView,
    private val uri: Uri
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            owner.stopLoadingSuspend()
        }
        // Runs only after stopLoadingSuspend has returned, on the caller's dispatcher.
        owner.loadServer(uri)
    }
}
