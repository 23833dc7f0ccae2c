/*
 * Finds the profile named by the id extra before inflating the layout and exposes it through
 * SettingsOwner.profile, next to the settings repository provider. It titles the screen with the
 * profile's name and shows ProfileSettingsFragment in the settings container.
 */
package com.telvovia.stbemu.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvovia.stb.emu.free.R
import javax.inject.Provider
import unnamed.AppComponentHolder
import unnamed.ProfileEntity
import unnamed.ProfileRepository
import unnamed.ProfileSettingsFragment
import unnamed.SettingsOwner
import unnamed.SettingsRepository

/** Edits the settings of the profile its extra names (ProfileSettingsFragment). */
class EditProfileActivity : AppCompatActivity(), SettingsOwner {
    lateinit var profileRepository: ProfileRepository
    lateinit var settingsRepository: SettingsRepository
    override val datasourceProvider: Provider<SettingsRepository> get() = AppComponentHolder.appComponent.settingsRepositoryProvider
    override var profile: ProfileEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getLongExtra(EXTRA_PROFILE_ID, 0)
        // The id must name a stored profile, and a missing extra reads as 0; first throws when no
        // profile matches.
        profile = profileRepository.allProfiles().first { it.id == id }
        setContentView(R.layout.activity_settings)
        setTitle(profile!!.name)
        // Only on a fresh start, since after recreation the fragment manager restores the
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, ProfileSettingsFragment()).commit()
        }
    }

    companion object {
        const val EXTRA_PROFILE_ID = "profile_id"
    }
}
