/*
 * Runs the boot work in a fixed order. It reads the launch setting on the caller's context, starts
 * the main screen if that setting is on, then refreshes recommendations. Both UI steps switch to
 * the main dispatcher, and the function returns only after both have finished.
 */
package unnamed

import android.content.Context
import com.telvovia.stbemu.receiver.BootReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BootTasks(
    private val owner: BootReceiver,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val launchOnBoot = owner.settingsRepository.get().settings.launchOnBoot

        // The launch on boot happens on the main thread, and only when the setting is on.
        if (launchOnBoot) {
            withContext(Dispatchers.Main) {
                BootLauncher(context)()
            }
        }

        // Recommendations are updated on every boot, whatever the launch setting.
        val recommendations = owner.recommendations.get()
        withContext(Dispatchers.Main) {
            RecommendationsUpdater(recommendations)()
        }
    }
}
