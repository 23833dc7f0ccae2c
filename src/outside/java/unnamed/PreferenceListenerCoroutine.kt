package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend inline fun ConsentManager.listenPreferences(dq: CoroutineScope) {
    // The listener is registered only after the preferences are available.
    awaitPreferences().registerOnSharedPreferenceChangeListener(PreferenceChangeListener(this, dq))
}
