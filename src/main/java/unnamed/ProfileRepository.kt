/*
 * Each call passes straight through to ProfileDao, so add also sets the new id on the passed
 * profile; playerDao is exposed for single-column updates.
 */
package unnamed

import com.telvovia.stbemu.core.db.room.AppDatabase

/** The profiles the screens list, add and edit. */
class ProfileRepository(database: AppDatabase) {
    val playerDao: ProfileDao = database.playerDao

    fun allProfiles(): List<ProfileEntity> = playerDao.getAll()

    fun add(profile: ProfileEntity): Long = playerDao.insert(profile)

    fun update(profile: ProfileEntity) = playerDao.update(profile)

    fun delete(profile: ProfileEntity) = playerDao.delete(profile.id)
}
