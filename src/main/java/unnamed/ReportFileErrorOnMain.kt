/*
 * Logs the IOException with the file name, then runs BackupErrorDialogCoroutine in this coroutine
 * scope; run returns only after that scope's child work has completed.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/** Logs a backup file's error and shows the backup error dialog. */
class ReportFileErrorOnMain(private val e: IOException, private val activity: SaveRestoreSettingsActivity, private val fileName: String) {
    suspend fun run() = coroutineScope {
        Timber.e(e, "Cannot write %s", fileName)
        BackupErrorDialogCoroutine(activity).run(this)
    }
}
