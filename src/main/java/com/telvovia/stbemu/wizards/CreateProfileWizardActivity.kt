package com.telvovia.stbemu.wizards

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telvovia.stb.emu.free.R
import javax.inject.Provider
import unnamed.AppComponentHolder
import unnamed.ProfileEntity
import unnamed.ProfileFactory
import unnamed.ProfileRepository
import unnamed.ProfileSwitcher
import unnamed.SettingsOwner
import unnamed.SettingsRepository
import unnamed.applyDefaults

/**
 * Creates a profile in three steps (name and portal; MAC address; check and finish) and makes it
 * the current one.
 */
class CreateProfileWizardActivity : AppCompatActivity(), SettingsOwner {
    lateinit var profileRepository: ProfileRepository
    override val datasourceProvider: Provider<SettingsRepository> get() = AppComponentHolder.appComponent.settingsRepositoryProvider
    override var profile: ProfileEntity? = null

    /** The profile the steps fill in. */
    lateinit var draft: ProfileEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draft = ProfileFactory.create(this).apply { applyDefaults() }
        setContentView(R.layout.activity_settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, CreateProfileStep1Fragment()).commit()
        }
    }

    fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, step).addToBackStack(null).commit()
    }

    /** Stores the new profile and switches to it. */
    fun finishWizard() {
        ProfileSwitcher.switchTo(this, profileRepository.add(draft))
        finish()
    }
}
