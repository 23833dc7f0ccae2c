package unnamed

internal suspend fun SettingsBackupManager.restoreSettings(backupSettings: Settings) {
    val currentSettings = (settingsRepository as CachedSettingsRepository).settings as Settings

    // Copies every declared field of the backup onto the current settings
    val allFields = backupSettings.javaClass.declaredFields
    // Only fields declared on the backup's own class are copied, and a field that fails is logged
    // and skipped.
    for (field in allFields) {
        field.isAccessible = true
        try {
            field[currentSettings] = field[backupSettings]
        } catch (e: IllegalAccessException) {
            Logger.logThrowable(e)
        } catch (e: IllegalArgumentException) {
            Logger.logThrowable(e)
        }
    }

    // The id is forced to 1 before the cache is replaced and the DAO row is updated.
    currentSettings.id = 1L
    with(settingsRepository as CachedSettingsRepository) {
        settings = currentSettings
        dao.update(currentSettings)
    }
}
