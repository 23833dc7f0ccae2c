package com.telvovia.stbemu.prefs.fragments

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.AppSettings
import unnamed.ActionClickListener
import unnamed.SettingsRepository
import unnamed.StbListAdapter

/** The stored profiles (StbListAdapter), and a button that adds one. */
class ProfilesFragment : Fragment(R.layout.fragment_profiles) {
    lateinit var settingsRepository: SettingsRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AppSettings
        view.findViewById<ListView>(R.id.stb_profile_list)!!.adapter = StbListAdapter(activity, settingsRepository, activity.profileRepository)
        view.findViewById<View>(R.id.btn_add_profile)!!.setOnClickListener(ActionClickListener(this, 8))
    }
}
