/*
 * Reads settings from a content URI and reports whether the import worked.
 */
package unnamed

import android.net.Uri
import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun SaveRestoreSettingsActivity.importSettings(uri: Uri) {
    // A null stream or a FileNotFoundException counts as failure, so these cases still reach
    // showImportResult with false.
    val success = try {
        val inputStream = contentResolver.openInputStream(uri)
        if (inputStream != null) {
            val settingsUtils = settingsUtilsLazy.get()
            // The import itself runs on the IO dispatcher, and its Boolean result becomes the
            // outcome.
            withContext(Dispatchers.IO) {
                settingsUtils.importSettings(inputStream, this@importSettings)
            }
        } else {
            false
        }
    } catch (ex: FileNotFoundException) {
        Timber.e(ex, "Target file not found")
        false
    }
    // The outcome is shown on the main dispatcher whatever thread the import finished on.
    withContext(Dispatchers.Main) {
        showImportResult(success)
    }
}
