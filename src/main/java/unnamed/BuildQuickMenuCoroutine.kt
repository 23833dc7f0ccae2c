/*
 * Fills the dynamic list with one checkable button per quick-menu item, then makes the list
 * visible. Each button gets a fresh view id, focus links back to the side button, and click and
 * focus listeners bound to its item.
 */
package unnamed

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import com.telvovia.stb.emu.core.ui.impl.QuickMenuButton
import com.telvovia.stb.emu.core.ui.impl.QuickMenuDynamicList
import com.telvovia.stb.emu.core.ui.impl.QuickMenuListButton
import com.telvovia.stb.emu.free.R

suspend fun ActivityQuickMenu.buildQuickMenu(items: List<QuickMenuItem>, list: QuickMenuDynamicList, button: QuickMenuButton) {
    val views = items.mapIndexed { index, item ->
        QuickMenuListButton(ContextThemeWrapper(this@buildQuickMenu, R.style.QuickMenu_DynamicList_Item)).also { view ->
            val v = View.generateViewId()
            view.id = v
            // Only the first item becomes the side button's right and forward focus target.
            if (index == 0) {
                button.nextFocusRightId = v
                button.nextFocusForwardId = v
            }
            view.nextFocusLeftId = button.id
            // Up on the first item and down on the last point at the item itself, so focus cannot
            // leave the list at its ends.
            view.nextFocusUpId = if (index == 0) view.id else 0
            view.nextFocusDownId = if (index == items.size - 1) view.id else 0
            view.text = item.name
            view.isChecked = item.checked
            view.setOnClickListener(ItemClickListener(item, button, list))
            view.setOnFocusChangeListener(ItemFocusListener(this@buildQuickMenu, item))
            list.layout.addView(view)
        }
    }
    list.visibility = View.VISIBLE
}
