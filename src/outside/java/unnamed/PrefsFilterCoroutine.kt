/*
 * Merges source preference values into a copy of the current preferences without overwriting any
 * key already present. It returns a new preferences object built from the merged map with its flag
 * set to true.
 */
package unnamed

internal suspend fun filterPreferences(
    sharedPrefs: PrefsFilterParams,
    currentData: DataStorePreferences,
): DataStorePreferences {

    val existingKeys: List<String> = currentData.asMap().keys.map { it.name }
    // A null keys set admits every source key; otherwise only the listed keys pass.
    val allowed: Map<String, Any?> = sharedPrefs.prefs.all.filterKeys { key -> sharedPrefs.keys?.contains(key) != false }

    allowed.mapValues { (_, value) ->
        if (value is Set<*>) value.toHashSet() else value
    }.filterKeys { key ->
        key !in existingKeys
    }.let { sanitized ->
        val newPrefs = DataStorePreferences(currentData.asMap().toMutableMap(), false)
        // Only Boolean, Float, Int, Long, String and Set values are copied, and sets are stored as
        // string sets; values of any other type are skipped.
        sanitized.forEach { (key, value) ->
            when (value) {
                is Boolean -> newPrefs[PrefKey(key)] = value
                is Float -> newPrefs[PrefKey(key)] = value
                is Int -> newPrefs[PrefKey(key)] = value
                is Long -> newPrefs[PrefKey(key)] = value
                is String -> newPrefs[PrefKey(key)] = value
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val stringSet = value as Set<String>
                    newPrefs[stringSetKey(key)] = stringSet
                }
            }
        }
        return DataStorePreferences(newPrefs.asMap().toMutableMap(), true)
    }
}
