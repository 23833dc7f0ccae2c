/*
 * Each read of settings builds a new AppSettings from the repository's current row.
 */
package unnamed

class BrowserSettingsImpl(private val repository: SettingsRepository) : BrowserSettings {
    val settings: Any
        get() = AppSettings(repository.settings)
}
