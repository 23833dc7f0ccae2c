/*
 * Writes the chosen profile id into the stored settings on the IO dispatcher, then resumes on the
 * caller's context to reload the portal and close the menu.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Makes [profile] the current one, loads its portal on the main screen and closes the menu. */
suspend fun ApplyProfileCoroutine(menu: ActivityQuickMenu, profile: ProfileEntity) {
    val repository = AppComponentHolder.appComponent.settingsRepositoryProvider.get() as SettingsRepositoryImpl
    withContext(Dispatchers.IO) {
        repository.settings.profileId = profile.id
        repository.store.write(repository.settings)
    }
    // The ?. chain skips the reload when there is no environment or activity, but the menu still
    // closes.
    menu.webViewManager.environment?.activity?.reloadPortal()
    menu.finishMenu()
}
