/*
 * Lets a screen fetch the repository on demand and hold a profile, which may be null.
 */
package unnamed

import javax.inject.Provider

/** A screen that makes a profile current (SaveSettingsId) and then holds that profile. */
interface SettingsOwner {
    val datasourceProvider: Provider<SettingsRepository>
    var profile: ProfileEntity?
}
