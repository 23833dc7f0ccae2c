/*
 * Closes the quick menu activity by calling finish on it.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu

internal class FinishMenuActivity(
    private val menu: ActivityQuickMenu
) {
    fun run() {
        menu.finish()
    }
}
