package com.telvovia.stbemu.prefs.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

class UpdateSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}
}
