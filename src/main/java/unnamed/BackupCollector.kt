/*
 * Builds a SettingsBundle from the stored settings, the player rows as models, each remote control
 * paired with its keys, and the current profile's uuid, which is null when there is no current
 * profile.
 */
package unnamed

import com.telvovia.stbemu.activities.SaveRestoreSettingsActivity

/** Collects what a backup holds from the database. */
class BackupCollector(private val activity: SaveRestoreSettingsActivity) {
    operator fun invoke(): SettingsBundle {
        val database = activity.settingsUtilsLazy.get().database
        // Keys are read once and filtered per remote by deviceId, so a key matching no remote is
        // left out.
        val keys = database.remoteControlKeyDao.getAll()
        return SettingsBundle(
            (activity.settingsUtilsLazy.get().settingsRepository as SettingsRepositoryImpl).store.getSettings(),
            database.playerDao.getAll().map { it.toModel() },
            database.remoteControlDao.getAll().map { rc -> RemoteKeysConfig(rc, keys.filter { it.deviceId == rc.id }) },
            database.playerStore.getCurrentProfile()?.uuid,
        )
    }
}
