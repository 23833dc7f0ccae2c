/*
 * Collects the backup JSON files of every backup directory for the restore screen, in descending
 * name order.
 */
package unnamed

import android.content.Context
import com.telvovia.stbemu.activities.RestoreSettingsActivity
import java.io.File

suspend fun RestoreSettingsActivity.listBackupFiles(
  context: Context
): Iterable<File> {
    // The directories come from FileDirs for this context; files from all of them are merged
    // before the sort.
    val backupDirs = FileDirs[context]
    // Unlistable directories (null listFiles) are skipped. The newest-looking name comes first
    // only if names sort by date.
    return backupDirs
      .mapNotNull { it.listFiles() }
      .flatMap { it.asIterable() }
      .filter { it.name.startsWith("stbemu.backup-") && it.name.endsWith(".json") }
      .sortedBy { it.name }
      .reversed()
}
