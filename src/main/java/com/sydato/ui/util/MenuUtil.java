package com.sydato.ui.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Builds action-bar menu items.
 */
public final class MenuUtil {

    private MenuUtil() {
    }

    /**
     * Adds an item with the given id, order, title and icon, shown in the action bar when it fits.
     */
    public static MenuItem buildMenuItem(Menu menu, Context context, @IdRes int itemId, int order,
                                         @StringRes int titleRes, @DrawableRes int iconRes) {
        MenuItem item = menu.add(Menu.NONE, itemId, order, context.getString(titleRes));
        item.setIcon(iconRes);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return item;
    }
}
