/*
 * Restores a backup in pieces. applySettings passes the settings row to restoreSettings.
 * addProfiles inserts profiles and repoints the current profile. addRemoteControls inserts each
 * remote before its keys, because the keys need the remote's new id.
 */
package unnamed

import android.content.Context
import com.telvovia.stbemu.core.db.room.AppDatabase
import dagger.Lazy

/** Puts a backup's parts into the database: the settings row, the profiles, the remote controls with their keys. */
class SettingsManager(
    val settingsMapper: Lazy<JsonBackupSerializer>,
    val settingsRepository: SettingsRepository,
    val database: AppDatabase,
) {
    suspend fun applySettings(settings: SettingsEntity) = restoreSettings(settings)

    /** Adds the profiles under new ids; the one with the uuid [current] becomes the current profile. */
    fun addProfiles(context: Context, profiles: List<ProfileModel>, current: String? = null) {
        // Needs the concrete repository; any other SettingsRepository implementation makes this
        // cast throw.
        val repository = settingsRepository as SettingsRepositoryImpl
        for (profile in profiles) {
            val id = database.playerDao.insert(profile.toEntity())
            if (profile.uuid == current) {
                // Both the in-memory row and the stored row get the new id, so they agree; if
                // several profiles match, the last one inserted wins.
                repository.settings.profileId = id
                repository.store.setProfileId(id)
            }
        }
    }

    fun addRemoteControls(remoteControls: List<RemoteKeysConfig>) {
        for (config in remoteControls) {
            val id = database.remoteControlDao.insert(config.remoteControl)
            // Keys are inserted after their remote, under the id that the remote's insert
            // returned.
            config.keys.forEach { database.remoteControlKeyDao.insert(it, id) }
        }
    }
}
