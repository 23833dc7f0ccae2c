/*
 * Turns every registered media player into a quick-menu entry and checks the one whose key matches
 * the activity's selected player. Choosing an entry stores that key in the current profile and
 * reloads the player.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.free.R

class MenuBuilder(private val activity: ActivityQuickMenu) {
    fun buildQuickMenuItems(): ArrayList<QuickMenuItem> {
        val selected = activity.selectedPlayer.key
        return DefaultMediaPlayerHelper.players.entries.mapTo(ArrayList()) { (key, value) ->
            QuickMenuItem(
                name = value.name,
                hint = activity.getString(R.string.msg_player_hint, value.name),
                checked = key == selected,
                action = {
                    activity.currentProfile.mediaPlayer = key
                    activity.reloadPlayer()
                }
            )
        }
    }
}
