/*
 * Runs an update check from the settings screen and puts its outcome in the preference summary.
 * The check uses the configured version code and awaits the first emitted result. Any error other
 * than IllegalStateException shows the generic error text and still calls onUpdateCheckFinished.
 */
package unnamed

import android.os.Build
import androidx.preference.Preference
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlinx.coroutines.rx3.awaitFirstOrNull
import timber.log.Timber

internal suspend fun UpdateSettingsFragment.checkAndShowUpdates(preference: Preference) {
    try {
        // SUPPORTED_ABIS[0] is the device's most preferred ABI.
        val updatesInfo = appUpdateManager
            .checkForUpdates(AppComponentHolder.appComponent.configProvider.get().versionCode, Build.SUPPORTED_ABIS[0])
            .awaitFirstOrNull()
        // A null check result still shows a summary, with a count of zero, and skips
        // onUpdateCheckFinished.
        if (updatesInfo == null) {
            showSummary(preference, requireContext().getString(R.string.app_update_new_updates_available_summary, 0))
            return
        }
        showSummary(preference, requireContext().getString(R.string.app_update_new_updates_available_summary, updatesInfo.updates.size))
        onUpdateCheckFinished()
    } catch (t: IllegalStateException) {
        // requireContext throws IllegalStateException once the fragment is detached, and that case
        // is only logged.
        Timber.e(t)
    } catch (t: Throwable) {
        // Showing the error summary can fail the same way, hence the nested catch.
        try {
            showSummary(preference, this@checkAndShowUpdates.getString(R.string.msg_error))
            onUpdateCheckFinished()
        } catch (t: IllegalStateException) {
            Timber.w("Cannot show connection error. Fragment is not attached to activity")
        }
    }
}
