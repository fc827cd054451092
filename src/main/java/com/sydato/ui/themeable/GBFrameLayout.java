/*
 * A FrameLayout that implements the theme callback. Its background is whatever GBLayoutUtil
 * derives from the theme each time applyTheme runs. Constructors forward unchanged, so it inflates
 * from XML like a plain FrameLayout.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * FrameLayout that takes its background from its chameleon style (see GBLayoutUtil).
 */
public class GBFrameLayout extends FrameLayout implements AppThemeThemeable {
    public GBFrameLayout(Context context) {
        super(context);
    }

    public GBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Called again on every theme change, so the background always reflects the latest theme
        // rather than the one at inflation.
        GBLayoutUtil.setBackground(this, theme);
    }
}
