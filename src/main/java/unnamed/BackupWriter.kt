/*
 * Serializes the collected backup to JSON with the activity's object mapper and writes it to the
 * given stream. Collection runs on the IO dispatcher; serialization and writing run on the
 * caller's context.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream
import java.nio.charset.StandardCharsets

class BackupWriter(
    private val activity: SaveRestoreSettingsActivity,
    private val outputStream: OutputStream,
) {
    suspend operator fun invoke() {
        val backupSerializer = activity.backupSerializer
        // Collect the settings backup off the main thread
        val settingsData = withContext(Dispatchers.IO) { BackupCollector(activity)() }
        val json = backupSerializer.objectMapper.writeValueAsString(settingsData)
        // JSON is written as UTF-8 bytes; the stream is neither flushed nor closed here.
        outputStream.write(json.toByteArray(StandardCharsets.UTF_8))
    }
}
