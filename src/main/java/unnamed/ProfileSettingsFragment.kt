/*
 * Preferences read and write the edited profile through a SettingsDataStore that saves with the
 * repository's update, while the TV system is kept in the portal_data store. Turning the active
 * switch on switches profiles; turning it off is refused.
 */
package unnamed

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.EditProfileActivity

/**
 * The settings of one profile in EditProfileActivity: its columns with summaries by mode
 * (ValueSupplier), the portal's TV system (TvSystemSetter), and whether it is the current profile.
 */
class ProfileSettingsFragment : PreferenceFragmentCompat() {
    lateinit var profile: ProfileEntity
    private lateinit var store: SettingsStore

    /**
     * Falls back to "tvsystem_res" when the store holds no value for this profile.
     */
    fun tvSystem(): String = store.prefs().getOrNull("tvsystem") ?: "tvsystem_res"

    fun isActive(): Boolean = (requireActivity() as EditProfileActivity).settingsRepository.settings.profileId == profile.id

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val activity = requireActivity() as EditProfileActivity
        // The activity must have set its profile before the preferences are built, or the !!
        // throws.
        profile = activity.profile!!
        store = SettingsStore(AppComponentHolder.appComponent.databaseProvider.get().portalDataDao, profile)
        // Set before setPreferencesFromResource so each preference reads its initial value from
        // the profile rather than from shared preferences.
        preferenceManager.preferenceDataStore = SettingsDataStore({ profile }, SettingsDataStore.PROFILE, activity.profileRepository::update)
        setPreferencesFromResource(R.xml.pref_profile, rootKey)
        // Each key must exist in pref_profile or !! throws; the number tells ValueSupplier how to
        // write that summary.
        listOf("name" to 0, "portal_url" to 1, "mac_address" to 2, "serial_number" to 3, "tvsystem" to 4,
            "stb_model" to 5, "video_resolution" to 6, "active" to 9, "language" to 10).forEach { (key, mode) ->
            findPreference<Preference>(key)!!.summaryProvider = ValueSupplier(this, mode)
        }
        val tvSystem = findPreference<ListPreference>("tvsystem")!!
        tvSystem.value = tvSystem()
        tvSystem.setOnPreferenceChangeListener { _, value -> setTvSystem(store, value as String) }
        val active = findPreference<SwitchPreference>("active")!!
        active.isChecked = isActive()
        active.setOnPreferenceChangeListener { _, value ->
            if (value == true) ProfileSwitcher.switchTo(activity, profile.id)
            value == true
        }
    }
}
