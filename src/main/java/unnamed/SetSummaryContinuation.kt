/*
 * Sets the preference summary text; the receiver scope is not used.
 */
package unnamed

import androidx.preference.Preference
import kotlinx.coroutines.CoroutineScope

/**
 * Extension function for setSummary
 */
internal suspend fun CoroutineScope.setSummary(preference: Preference, summary: String) {
    preference.summary = summary
}
