package com.telvovia.stbemu.prefs.fragments

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R
import unnamed.ActionClickListener
import unnamed.SettingsDataStore
import unnamed.SettingsRepository

/** The player settings of the settings row; its last entry opens the mpv settings. */
class PlayerSettingsFragment : PreferenceFragmentCompat() {
    lateinit var settingsRepository: SettingsRepository

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.preferenceDataStore = SettingsDataStore.of(settingsRepository)
        setPreferencesFromResource(R.xml.pref_player, rootKey)
        val mpvSettings = findPreference<Preference>("mpv_settings")!!
        mpvSettings.setOnPreferenceClickListener {
            ActionClickListener(this, 7).onClick(null)
            true
        }
    }
}
