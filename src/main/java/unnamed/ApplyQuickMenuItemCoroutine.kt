/*
 * Builds the player whose class the chosen quick-menu entry names, makes it the current player,
 * then updates the helper.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

suspend fun ActivityQuickMenu.applyQuickMenuItem(entry: Map.Entry<String, PlayerFactoryEntry>) {
    val helper = playerHelper()
    helper.createPlayer(entry.value.playerClass)
        .also {
            it.setAsCurrent()
        }
    helper.update()
}
