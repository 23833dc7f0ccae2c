/*
 * Switches to the main dispatcher because preference views must change on the UI thread, so
 * background coroutines can call it.
 */
package unnamed

import androidx.preference.Preference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows [summary] under [preference], on the main thread. */
suspend fun showSummary(preference: Preference, summary: String) = withContext(Dispatchers.Main) {
    preference.summary = summary
}
