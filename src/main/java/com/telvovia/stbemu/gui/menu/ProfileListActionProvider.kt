/*
 * Rebuilds the submenu from the stored profiles each time it opens. A click runs
 * ChangeProfileCoroutine in the activity's scope. changeProfileFromMenu sets the new profile id on
 * the cached settings and in the store on the IO dispatcher, then reloads the portal on the
 * calling thread.
 */
package com.telvovia.stbemu.gui.menu

import android.content.Context
import android.view.SubMenu
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChangeProfileCoroutine
import unnamed.ProfileEntity
import unnamed.SettingsRepositoryImpl

/** The main menu's change-profile entry: a submenu of the stored profiles; one chosen becomes current and its portal loads. */
class ProfileListActionProvider(context: Context) : SubMenuActionProvider(context) {
    /**
     * Must be created with a MainActivity context; the cast throws for any other.
     */
    private val activity = context as MainActivity

    override fun onPrepareSubMenu(subMenu: SubMenu) {
        // Cleared first, so profiles are not listed twice after earlier openings.
        subMenu.clear()
        // Read afresh here, so profiles added or removed since the last opening show.
        for (profile in activity.profileRepositoryLazy.get().allProfiles()) {
            subMenu.add(profile.name).setOnMenuItemClickListener {
                activity.lifecycleScope.launch { ChangeProfileCoroutine(this@ProfileListActionProvider, profile).run() }
                true
            }
        }
    }

    suspend fun changeProfileFromMenu(profile: ProfileEntity) {
        withContext(Dispatchers.IO) {
            val repository = activity.settingsRepository() as SettingsRepositoryImpl
            repository.settings.profileId = profile.id
            repository.store.setProfileId(profile.id)
        }
        // Runs after the IO block returns, so the portal loads with the new profile id stored.
        activity.portalManager.reload()
    }
}
