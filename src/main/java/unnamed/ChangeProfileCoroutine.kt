/*
 * Wraps one profile switch: run passes the stored profile to the provider's changeProfileFromMenu.
 */
package unnamed

import com.telvovia.stbemu.gui.menu.ProfileListActionProvider

class ChangeProfileCoroutine(
    private val provider: ProfileListActionProvider,
    private val profile: ProfileEntity
) {

    suspend fun run() {
        provider.changeProfileFromMenu(profile)
    }
}
