package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Icons of menu items: setting them and giving them one tint.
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
}
