/*
 * Forwards toggle to the activity's showMainMenu, whatever the menu's current state.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity

/** The home button's action: opens the main menu. */
class DrawerToggle(private val activity: MainActivity) {
    fun toggle() = activity.showMainMenu()
}
