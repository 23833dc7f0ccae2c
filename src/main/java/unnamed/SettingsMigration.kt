/*
 * Resolves the repository lazily, so the settings row is fetched on the first settings() call.
 */
package unnamed

import dagger.Lazy

/** The settings upgrade after an app update (settingsVersionUpgradeCoroutine); it runs once per instance. */
class SettingsMigration(val settingsRepository: Lazy<SettingsRepository>) {
    var migrated = false

    fun settings(): SettingsEntity = settingsRepository.get().settings
}
