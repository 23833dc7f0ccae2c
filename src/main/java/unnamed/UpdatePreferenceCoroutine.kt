/*
 * Refreshes the preference's update info on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package unnamed

import androidx.preference.Preference
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UpdateSettingsFragment.updatePreference(preference: Preference) {
    withContext(Dispatchers.IO) {
        refreshUpdateInfo(preference)
    }
}
