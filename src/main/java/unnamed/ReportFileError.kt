/*
 * Reports a file IO failure for the settings save and restore activity by switching to the main
 * dispatcher.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReportFileError(
    private val activity: SaveRestoreSettingsActivity,
    private val e: IOException,
    private val fileName: String
) {
    suspend fun run() {
        // The error report runs on the main thread with the exception, activity and file name.
        withContext(Dispatchers.Main) {
            ReportFileErrorOnMain(e, activity, fileName).run()
        }
    }
}
