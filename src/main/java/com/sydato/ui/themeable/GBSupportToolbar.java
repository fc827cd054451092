package com.sydato.ui.themeable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.sydato.ui.util.DrawableUtil;

/**
 * Toolbar whose navigation icon, menu icons and overflow icon keep the tints given to it, also
 * when the icons are set afterwards.
 */
public class GBSupportToolbar extends Toolbar {
    @Nullable
    private Integer navigationIconTint;
    @Nullable
    private Integer iconTint;

    public GBSupportToolbar(Context context) {
        super(context);
    }

    public GBSupportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBSupportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNavigationIconTint(@ColorInt int color) {
        navigationIconTint = color;
        setNavigationIcon(getNavigationIcon());
    }

    /** Tints the overflow icon and the icons of the menu items present now. */
    public void setIconTint(@ColorInt int color) {
        iconTint = color;
        setOverflowIcon(getOverflowIcon());
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                menu.getItem(i).setIcon(DrawableUtil.tint(icon, color));
            }
        }
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        super.setNavigationIcon(navigationIconTint != null ? DrawableUtil.tint(icon, navigationIconTint) : icon);
    }

    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        super.setOverflowIcon(iconTint != null ? DrawableUtil.tint(icon, iconTint) : icon);
    }
}
