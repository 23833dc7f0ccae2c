/*
 * Subclasses fill the submenu in onPrepareSubMenu. Because hasSubMenu returns true, the menu calls
 * it every time the submenu is about to show, which is why the subclasses clear and refill it
 * there.
 */
package com.telvovia.stbemu.gui.menu;

import android.content.Context;
import android.view.View;
import androidx.core.view.ActionProvider;

/**
 * The action provider of a main-menu item that holds a submenu. It has no action view, so the
 * toolbar shows the item's title as its button, from which the submenu opens.
 */
public abstract class SubMenuActionProvider extends ActionProvider {
    public SubMenuActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }
}
