/*
 * Runs the settings-save block for the given file name on the main dispatcher and suspends until
 * it finishes.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SaveRestoreSettingsActivity.saveSettings(fileName: String) {
    withContext(Dispatchers.Main, SaveSettingsBlock(this, fileName))
}
