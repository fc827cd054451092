/*
 * Colours a GBSearchView from an AppTheme. applyTheme reads the chameleon style tag, but the
 * switch has only a default case, so every style value gets the same navbar-based close-button,
 * text and hint colours and the APP_BGD_ICON_PRIMARY cursor.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import com.sydato.common.R.id;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = SearchView.class)
public class ChameleonGBSearchView extends GBSearchView implements AppThemeThemeable {
    public ChameleonGBSearchView(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag is still unboxed, so a view without an Integer tag under id.chameleon_style
        // throws NullPointerException, even though the value does not change which colours are
        // applied.
        int chameleonStyle = (int) getTag(id.chameleon_style);

        //noinspection SwitchIntDef
        switch (chameleonStyle) {
            default:
                setCloseButtonTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
                setCursorColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
                setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
                setHintColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
                break;
        }
    }

    public ChameleonGBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
