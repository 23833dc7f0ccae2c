/*
 * Rebuilds the submenu each time it is prepared, with one checkable item per SurfaceType and the
 * saved ratio checked. A click runs in the player's scope, because the menu closes at once. When a
 * player exists the ratio is applied to it first, then the ratio is saved.
 */
package com.telvovia.stbemu.gui.menu

import android.content.Context
import android.view.SubMenu
import javax.inject.Provider
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.ApplyAspectRatio
import unnamed.AspectRatioSaveCoroutine
import unnamed.BasePlayer
import unnamed.SettingsRepository
import unnamed.SurfaceType

/** The aspect-ratio submenu of the main menu: one item per ratio; the chosen one is applied to the player and saved. */
class AspectRatioActionProvider(context: Context) : SubMenuActionProvider(context) {
    /**
     * Kept as a provider, so each prepare reads the current settings.
     */
    val settingsRepository: Provider<SettingsRepository> = AppComponentHolder.appComponent.settingsRepositoryProvider

    override fun onPrepareSubMenu(subMenu: SubMenu) {
        subMenu.clear()
        val current = settingsRepository.get().settings.aspectRatio
        // Items follow the declaration order of SurfaceType, and each is labelled with its
        // constant name.
        for (type in SurfaceType.entries) {
            subMenu.add(type.name).setCheckable(true).setChecked(type == current).setOnMenuItemClickListener {
                val playerHelper = AppComponentHolder.appComponent.mediaPlayerHelperProvider.get()
                playerHelper.scope().launch {
                    (playerHelper.currentPlayer() as BasePlayer?)?.let { ApplyAspectRatio(it, type) }
                    AspectRatioSaveCoroutine(type)
                }
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
