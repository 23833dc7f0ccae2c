package com.telvovia.stbemu.prefs.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R
import unnamed.SettingsDataStore
import unnamed.SettingsRepository

/** The common settings: each one a column of the settings row; entries to the other pages. */
class CommonSettingsFragment : PreferenceFragmentCompat() {
    lateinit var settingsRepository: SettingsRepository

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.preferenceDataStore = SettingsDataStore.of(settingsRepository)
        setPreferencesFromResource(R.xml.pref_common, rootKey)
    }
}
