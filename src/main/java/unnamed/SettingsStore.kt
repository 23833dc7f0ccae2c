/*
 * Each prefs() call builds a fresh Settings bound to the same dao and profile.
 */
package unnamed

/** The portal's STB settings of one profile, as the profile screen changes them. */
class SettingsStore(private val dao: PortalDataDao, private val profile: ProfileEntity) {
    fun prefs(): Settings = Settings(dao, profile)
}
