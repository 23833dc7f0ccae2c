/*
 * Awaits the preferences, then registers a change listener holding this manager and the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun ConsentManager.listenPreferences(scope: CoroutineScope) {
    awaitPreferences().registerOnSharedPreferenceChangeListener(PreferenceChangeListener(this, scope))
}
