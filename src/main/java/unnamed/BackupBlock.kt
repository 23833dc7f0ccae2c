/*
 * A suspend block that returns at once when save is false. Otherwise it waits for the settings
 * repository to be ready, then writes its settings through the store.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/** After a backup pass was requested: with [save], the settings row is written back so the backup finds it current. */
class BackupBlock(private val activity: MainActivity, private val save: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!save) return
        val repository = activity.settingsRepository() as SettingsRepositoryImpl
        repository.awaitReady()
        repository.store.write(repository.settings)
    }
}
