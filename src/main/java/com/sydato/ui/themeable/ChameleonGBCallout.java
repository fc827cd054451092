/*
 * A LinearLayout that always stacks its children vertically and repaints its background with the
 * theme's APP_BGD color each time applyTheme runs.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Vertical callout container whose background follows the theme's app background.
 */
public class ChameleonGBCallout extends LinearLayout implements AppThemeThemeable {

    public ChameleonGBCallout(Context context, AttributeSet attrs) {
        // Set after super has read the attributes, so this overrides any orientation given in XML.
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // A plain color replaces whatever background drawable the layout had.
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }
}
