/*
 * Colors a floating action button from the current AppTheme with one fixed pairing, independent of
 * the style in its chameleon_style tag. The icon takes BUTTON_PRIMARY_TEXT and the button
 * background takes APP_BGD_ICON_PRIMARY.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.common.R;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = FloatingActionButton.class)
public class ChameleonGBFloatingActionButton extends GBFloatingActionButton implements AppThemeThemeable {
    public ChameleonGBFloatingActionButton(Context context) {
        super(context);
    }

    public ChameleonGBFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer; a missing one throws on unboxing before either tint is
        // set.
        int style = ((int) getTag(R.id.chameleon_style));

        ThemeColor color;

        setImageTintList(ColorStateList.valueOf(theme.get(color = ThemeColor.BUTTON_PRIMARY_TEXT)));
        // Both are single-color state lists, so pressed and disabled states show the same colors.
        setBackgroundTintList(ColorStateList.valueOf(theme.get(color = ThemeColor.APP_BGD_ICON_PRIMARY)));
    }
}
