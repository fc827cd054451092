/*
 * A LinearLayout that implements the theme callback, letting GBLayoutUtil set its background from
 * the theme whenever applyTheme runs. All four of the platform's constructor forms are forwarded,
 * so it can be created in code or inflated with any combination of style attribute and style
 * resource.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * LinearLayout that takes its background from its chameleon style (see GBLayoutUtil).
 */
public class GBLinearLayout extends LinearLayout implements AppThemeThemeable {
    public GBLinearLayout(Context context) {
        super(context);
    }

    public GBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument form also accepts a default style resource, used when the style attribute
     * resolves to nothing.
     */
    public GBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Repeats on each theme change, replacing the background that the previous theme set.
        GBLayoutUtil.setBackground(this, theme);
    }
}
