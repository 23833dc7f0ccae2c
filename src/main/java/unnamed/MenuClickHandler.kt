/*
 * Dispatches the toolbar's menu clicks: home opens or closes the drawer, STB items become key
 * presses on the topmost page, and others reload, open settings or quit. The repositories and web
 * view manager are fetched from the app component on each access instead of being held. menu must
 * be set before findSubMenu is called.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import androidx.appcompat.widget.Toolbar
import com.telvovia.stb.emu.free.R
import com.telvovia.stbemu.activities.MainActivity
import kotlin.system.exitProcess

/** The main menu of [activity] (its toolbar's), the managers its items use, and what each item does. */
class MenuClickHandler(val activity: MainActivity) : Toolbar.OnMenuItemClickListener {
    lateinit var menu: Menu
    val settingsRepository: SettingsRepository get() = AppComponentHolder.appComponent.settingsRepositoryProvider.get()
    val passwordUtils: PasswordUtils get() = AppComponentHolder.appComponent.passwordUtilsProvider.get()

    /** The web views, the top one of which gets the STB buttons. */
    fun getSession(): WebViewManager = AppComponentHolder.appComponent.webViewManagerProvider.get()

    /**
     * Throws when no item has that id or the item has no submenu.
     */
    fun findSubMenu(id: Int): SubMenu = menu.findItem(id).subMenu!!

    /** Presses [button] on the page on top. */
    private fun press(button: StbButton) = (getSession().peekWebView() as BrowserWebView?)?.pressKey(button)

    // The STB buttons go to the page on top as keys.
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity.drawerToggle.toggle()
        } else {
            when (item.itemId) {
                R.id.btn_change_aspect_ratio -> press(StbButton.BTN_FRAME)
                // Ends the whole process at once with status 0, skipping the normal activity
                // shutdown.
                R.id.btn_exit -> exitProcess(0)
                R.id.btn_keyboard -> {
                    // The keyboard item acts only in keyboard mode 0; in any other mode the click
                    // is still reported as handled.
                    if (settingsRepository.settings.keyboardMode == 0) {
                        getSession().postDelayedTopWebView()
                    }
                }
                R.id.btn_reload_portal -> activity.reloadPortal()
                R.id.btn_stb_app -> press(StbButton.BTN_APP)
                // The action runs only after the password check passes, or at once when no
                // password is set.
                R.id.preferences -> passwordUtils.checkPassword(activity, ActivityAction(activity, 4))
                R.id.btn_stb_exit -> press(StbButton.BTN_EXIT)
                R.id.btn_stb_info -> press(StbButton.BTN_INFO)
                R.id.btn_stb_keyboard -> press(StbButton.BTN_KEYBOARD)
                R.id.btn_stb_menu -> press(StbButton.BTN_MENU)
                R.id.btn_stb_phone -> press(StbButton.BTN_PHONE)
                R.id.btn_stb_service -> press(StbButton.BTN_SERVICE)
                R.id.btn_stb_set -> press(StbButton.BTN_SET)
                else -> return false
            }
        }
        // Reached by home and every listed item, telling the toolbar the click was handled.
        return true
    }
}
