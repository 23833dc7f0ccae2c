/*
 * Reads the profile and settings on every access; saveAspectRatio sets the ratio on the settings
 * the repository returns, then writes them through the DAO.
 */
package unnamed

class PlayerConfigImpl(private val store: SettingsDao, private val settingsRepository: SettingsRepository) : PlayerConfig {
    val profile: ProfileEntity?
        get() = store.currentProfile

    fun currentSettings(): SettingsEntity = settingsRepository.settings

    fun saveAspectRatio(aspectRatio: SurfaceType) {
        val settings = settingsRepository.settings
        settings.aspectRatio = aspectRatio
        store.write(settings)
    }
}
