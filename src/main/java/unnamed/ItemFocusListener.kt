/*
 * Updates the shared hint text when an item gains focus. Losing focus leaves the hint as it is,
 * and a missing hint view throws NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.free.R

/** A focused quick-menu item shows its hint. */
class ItemFocusListener(private val activity: ActivityQuickMenu, private val item: QuickMenuItem) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) activity.findViewById<TextView>(R.id.quick_menu_hint)!!.text = item.hint
    }
}
