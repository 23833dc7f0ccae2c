/*
 * Writes a backup inside a coroutine. It opens the file in the first folder FileDirs gives for the
 * activity and lets BackupWriter fill the stream, then reports the saved name.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/** Writes the backup to [fileName] in the first backup folder; a write error is reported. */
class SaveSettingsBlock(private val activity: SaveRestoreSettingsActivity, private val fileName: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // use closes the stream before showBackupSaved runs; an IOException while opening,
            // writing or closing skips that call.
            FileOutputStream(File(FileDirs[activity].first(), fileName)).use { BackupWriter(activity, it)() }
            activity.showBackupSaved(fileName)
        } catch (e: IOException) {
            ReportFileError(activity, e, fileName).run()
        }
    }
}
