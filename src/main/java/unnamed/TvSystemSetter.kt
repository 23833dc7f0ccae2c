/*
 * Writes the value with the "tvsystem" key to the store's prefs and always returns true.
 */
package unnamed

internal fun setTvSystem(store: SettingsStore, value: String): Boolean {
    store.prefs().put(value, "tvsystem")
    return true
}
