/*
 * Callers await awaitReady before reading settings, which may not be loaded yet.
 */
package unnamed

/** The app's settings row and build config. */
interface SettingsRepository {
    val config: AppConfig
    val settings: SettingsEntity

    /** Returns once [settings] is loaded. */
    suspend fun awaitReady()
}
