/*
 * Fills the handler's helpers and repositories from the app component, derives a version from the
 * config, and then reloads the custom key mapping on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyComponentSettings(private val handler: KeyActionHandler) {
    suspend fun run(scope: CoroutineScope) {
        AppComponentHolder.appComponent.let { component ->
            handler.apply {
                // These assignments must come before the version read below, which goes through
                // handler.settingsRepository.
                settingsRepository = component.settingsRepositoryProvider.get()
                mediaPlayerHelper = component.mediaPlayerHelperProvider.get()
                subtitleHelper = component.subtitleHelperProvider.get()
                webViewManager = component.webViewManagerProvider.get()
                passwordUtils = component.passwordUtilsProvider.get()
                // A new KeymapRepository is built over the component's database instead of coming
                // from a provider.
                remoteControlRepository = KeymapRepository(component.databaseProvider.get())
            }
        }

        // For example, a versionCode of 20021005 gives 2002100.
        var version = handler.settingsRepository.config.versionCode / 10
        if (version < 2002100) {
            while (version != 2002100) {
                version++
            }
        }

        // The keymap reload runs on Dispatchers.IO, and run suspends until it finishes.
        withContext(Dispatchers.IO) { handler.applyRemoteKeymap(KeyActionType.ReloadCustomKeyMappingMsg) }
    }
}
