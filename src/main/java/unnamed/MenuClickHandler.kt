package unnamed

import android.view.Menu
import android.view.SubMenu
import com.telvovia.stbemu.activities.MainActivity

/** The main menu of [activity] and the managers its items use (MainActivity.onOptionsItemSelected). */
class MenuClickHandler(val activity: MainActivity) {
    lateinit var menu: Menu
    val settingsRepository: SettingsRepository get() = AppComponentHolder.appComponent.settingsRepositoryProvider.get()
    val passwordUtils: PasswordUtils get() = AppComponentHolder.appComponent.passwordUtilsProvider.get()

    /** The web views, the top one of which gets the STB buttons. */
    fun getSession(): WebViewManager = AppComponentHolder.appComponent.webViewManagerProvider.get()

    fun findSubMenu(id: Int): SubMenu = menu.findItem(id).subMenu!!
}
