/*
 * All settings work happens in one IO block, in order: wait for the repository, run the version
 * upgrade, then read the settings, so the first-start flag comes from the upgraded settings. Back
 * on the main thread it starts the dialog when needed and removes itself.
 */
package com.telvovia.stbemu.gui.splashscreen

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.FirstStartDialogActivity
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SettingsMigration
import unnamed.SettingsRepository
import unnamed.settingsVersionUpgradeCoroutine

/**
 * Shown over the main screen at its start until the settings are loaded: then it upgrades the
 * settings after an app update, opens the first-start dialog on the first start, and goes away.
 */
class SplashScreenFragment : Fragment(R.layout.fragment_splash_screen) {
    lateinit var settingsRepository: Lazy<SettingsRepository>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment is
            // destroyed first.
            val settings = withContext(Dispatchers.IO) {
                settingsRepository.get().awaitReady()
                SettingsMigration(settingsRepository).settingsVersionUpgradeCoroutine()
                settingsRepository.get().settings
            }
            if (settings.isFirstStart) {
                // Started before the removal, so the dialog opens while the splash still covers
                // the screen.
                startActivity(Intent(requireContext(), FirstStartDialogActivity::class.java))
            }
            // Removed in every case, whether or not this is the first start; the removal goes
            // through the parent fragment manager that added it.
            parentFragmentManager.beginTransaction().remove(this@SplashScreenFragment).commit()
        }
    }
}
