/*
 * Runs showErrorDialog on the main dispatcher, so the dialog call happens on the main thread
 * whatever thread the caller is on.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.showErrorDialog(e: Exception) {
    withContext(Dispatchers.Main) {
        showErrorDialog(e)
    }
}
