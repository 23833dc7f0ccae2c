/*
 * Runs a one-time settings migration that moves the current version code into previousVersionCode
 * and stamps the new code. It then stores the updated settings both as the repository's cached
 * copy and in its backing store, and sets migrated so later calls return at once.
 */
package unnamed

internal suspend fun SettingsMigration.settingsVersionUpgradeCoroutine() {
    if (migrated) {
        return
    }

    var lastUpdatedVersion = settings().previousVersionCode / 10

    if (lastUpdatedVersion != 0 && lastUpdatedVersion < 2002100) {
        lastUpdatedVersion = 2002100
    }

    settings().previousVersionCode = settings().versionCode
    settings().versionCode = 20021000

    val current = settings()
    val repository = settingsRepository.get() as SettingsRepositoryImpl
    // The cached copy and the persisted copy are updated together, so readers of the repository
    // see the same values as the store.
    repository.settings = current
    repository.store.write(current)

    migrated = true
}
