/*
 * Forwards a quick-menu item click to ActionClickListener with kind 0, then tidies the menu.
 */
package unnamed

import android.view.View
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList

/** Choosing a quick-menu item runs its action; its list closes and focus goes back to its section's button. */
class ItemClickListener(
    private val item: QuickMenuItem,
    private val button: QuickMenuButton,
    private val list: QuickMenuDynamicList,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The action runs before the list hides. Focus is then moved explicitly, because the list
        // that held it is now gone.
        ActionClickListener(item.action, 0).onClick(view)
        list.visibility = View.GONE
        button.requestFocus()
    }
}
