package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tells the consent listeners when the consent SDK writes its preferences (the IABTCF_ keys). */
class PreferenceChangeListener(private val consentManager: ConsentManager, private val scope: CoroutineScope) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key != null && key.startsWith("IABTCF_")) {
            scope.launch { NotifyListenersJob(consentManager)() }
        }
    }
}
