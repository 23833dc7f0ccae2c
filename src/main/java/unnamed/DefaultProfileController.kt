/*
 * Caches the current profile. load reads only when nothing is cached and reload always reads. A
 * missing profile throws before assignment, so the previously cached value stays.
 */
package unnamed

/** The main screen's current profile, read from the database. */
class DefaultProfileController(private val store: SettingsDao) {
    var currentProfile: ProfileEntity? = null

    /** Reads the current profile unless it was read before. */
    fun load() {
        if (currentProfile == null) reload()
    }

    /** Reads the current profile again, with the changes saved since. */
    fun reload() {
        currentProfile = store.getCurrentProfile() ?: throw IllegalStateException("No current profile")
    }
}
