package unnamed

/**
 * Stores under the "tvsystem" key and always reports the change as accepted.
 */
private fun setTvSystem(store: SettingsStore, value: String): Boolean {
    store.prefs().setValue(value, "tvsystem")
    return true
}
