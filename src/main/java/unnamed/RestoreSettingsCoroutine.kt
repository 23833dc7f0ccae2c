/*
 * Overwrites the live settings with a backup by reflection, then stores them as the record with id
 * 1.
 */
package unnamed

import timber.log.Timber

internal suspend fun SettingsManager.restoreSettings(backupSettings: SettingsEntity) {
    val currentSettings = (settingsRepository as SettingsRepositoryImpl).settings

    // Copies every declared field of the backup onto the current settings
    val allFields = backupSettings.javaClass.declaredFields
    for (field in allFields) {
        // Private fields need access enabled; a field that fails to copy is logged and left
        // unchanged.
        field.isAccessible = true
        try {
            field[currentSettings] = field[backupSettings]
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    currentSettings.id = 1L
    with(settingsRepository as SettingsRepositoryImpl) {
        settings = currentSettings
        store.write(currentSettings)
    }
}
