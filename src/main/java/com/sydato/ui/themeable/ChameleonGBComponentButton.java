/*
 * Stands in for ComponentButton, as the ReplacesView annotation declares, and adds only theming.
 * Layout and behaviour come from ComponentButton unchanged. When applyTheme runs, GBLayoutUtil
 * picks the background from the theme.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.common.chameleon.ReplacesView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Replacement for ComponentButton: its background follows its chameleon style (see GBLayoutUtil).
 */
@ReplacesView(viewClass = ComponentButton.class)
public class ChameleonGBComponentButton extends ComponentButton implements AppThemeThemeable {
    public ChameleonGBComponentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBComponentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Delegating keeps this button's background logic the same as the other themeable views
        // that call GBLayoutUtil.
        GBLayoutUtil.setBackground(this, theme);
    }
}
