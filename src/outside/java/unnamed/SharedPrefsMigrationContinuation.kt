/*
 * Removes the migrated keys from the preferences, or every key if keys is null, then calls
 * Migration.clear once the store is empty.
 */
package unnamed

import java.io.IOException

suspend fun SharedPrefsMigration.SharedPrefsMigrationContinuation() {
    val editor = prefs.value.edit()

    if (keys == null) {
        editor.clear()
    } else {
        keys!!.forEach { editor.remove(it) }
    }

    if (editor.commit()) {
        if (prefs.value.all.isEmpty() && context != null && name != null) {
            Migration.clear(context!!, name!!)
        }
    } else {
        // Throwing here skips clearing keys below.
        throw IOException("Unable to delete migrated keys from SharedPreferences.")
    }

    keys?.clear()
}
