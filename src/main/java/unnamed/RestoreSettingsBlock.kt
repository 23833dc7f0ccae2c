package unnamed

import com.telvovia.stbemu.activities.RestoreSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Lists the backups, newest first, in the restore screen. */
fun restoreSettingsBlock(activity: RestoreSettingsActivity): suspend CoroutineScope.() -> Unit = {
    val files = withContext(Dispatchers.IO) { activity.listBackupFiles(activity) }
    activity.showBackups(files.toList())
}
