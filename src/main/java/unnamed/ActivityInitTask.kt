package unnamed

import android.app.Activity
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Activity init: the settings row is loaded, then a pending settings load runs. */
class ActivityInitTask(private val settingsRepository: SettingsRepository, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        settingsRepository.awaitReady()
        LoadSettingsCoroutine(activity)(scope)
    }
}
