/*
 * Coroutine body that checks for updates once through UpdateSettingsFragment.checkForUpdates,
 * passing the fragment it was built with.
 */
package unnamed

import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment
import kotlinx.coroutines.CoroutineScope

internal class UpdateSettingsCoroutine(
    private val fragment: UpdateSettingsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UpdateSettingsFragment.checkForUpdates(fragment)
    }
}
