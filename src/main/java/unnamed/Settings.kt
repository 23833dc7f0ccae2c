/*
 * Reads and writes one profile's values by key through PortalDataDao. get turns a missing value
 * into an empty string, and put stores value.toString().
 */
package unnamed

/** The portal's STB settings (environment values) of one profile, kept in the portal_data table. */
class Settings(private val dao: PortalDataDao, private val profile: ProfileEntity) {
    fun getOrNull(key: String): String? = dao.value(profile.id, key)

    fun get(key: String): String = getOrNull(key) ?: ""

    fun put(value: Any, key: String) = dao.put(profile.id, key, value.toString())
}
