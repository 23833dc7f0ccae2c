package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

private suspend fun SaveRestoreSettingsActivity.saveSettings(fileName: String) {
    // Saving runs on the main dispatcher with the chosen file name.
    CoroutineBuilders.runInContext(MainDispatchers.dispatcher, SaveSettingsBlock(this, fileName, null))
}
