package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Menu items: building them, setting their icons and giving them one tint.
 */
public class MenuUtil {

    private MenuUtil() {
    }

    public static void setIcon(Context context, MenuItem item, @Nullable Drawable icon) {
        item.setIcon(icon);
    }

    /**
     * Each icon is mutated first, so the tint does not reach other users of the same drawable.
     */
    public static void tintAllIcons(Menu menu, @ColorInt int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                menu.getItem(i).setIcon(DrawableUtil.tint(icon.mutate(), color));
            }
        }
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
