package com.telvovia.stbemu.prefs.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R

/** The mpv player's settings page. */
class MpvPlayerSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_mpv, rootKey)
    }
}
