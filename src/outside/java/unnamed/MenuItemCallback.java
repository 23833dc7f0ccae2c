package unnamed;

import android.view.MenuItem;

public interface MenuItemCallback {

    /**
     * Called when the mode of the menu changes.
     *
     * @param menu The menu in question.
     */
    void onMenuModeChanged(MenuModel menu);

    /**
     * A menu item was selected.
     *
     * @param menu The menu the item was selected from.
     * @param item The menu item that was selected.
     */
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
