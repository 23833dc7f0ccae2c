/*
 * Hosts preference fragments in one container. The first page comes from the intent on a fresh
 * start; later pages come from the fragment class names that preferences carry. Every page is
 * created through the fragment manager's factory, the same path the manager uses when it restores
 * them. Only pages opened from a preference go on the back stack, so Back returns through them to
 * the first page and then leaves. As a SettingsOwner it gives its fragments the settings
 * repository provider; profile stays null here.
 */
package com.telvovia.stbemu.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment
import javax.inject.Provider
import unnamed.AppComponentHolder
import unnamed.ProfileEntity
import unnamed.ProfileRepository
import unnamed.SettingsOwner
import unnamed.SettingsRepository

/**
 * The settings screen. It opens the fragment its ":android:show_fragment" extra names, or the
 * common settings, whose entries open the other pages here.
 */
class AppSettings : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, SettingsOwner {
    lateinit var profileRepository: ProfileRepository
    override val datasourceProvider: Provider<SettingsRepository> get() = AppComponentHolder.appComponent.settingsRepositoryProvider
    override var profile: ProfileEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // 0 stands for a missing extra, so setTitle is called only with a real resource id.
        val title = intent.getIntExtra(":android:show_fragment_title", 0)
        if (title != 0) setTitle(title)
        // Only on a fresh start: after recreation the fragment manager restores the shown page and
        // back stack itself, and adding again would put a second page on top.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(":android:show_fragment") ?: CommonSettingsFragment::class.java.name
            show(supportFragmentManager.fragmentFactory.instantiate(classLoader, name), false)
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Reached only for preferences that name a fragment; the !! throws for one that names
        // none.
        show(supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!), true)
        return true
    }

    private fun show(fragment: Fragment, back: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.settings_container, fragment)
        // The first page is not put on the back stack, so Back from it closes the screen.
        if (back) transaction.addToBackStack(null)
        transaction.commit()
    }
}
