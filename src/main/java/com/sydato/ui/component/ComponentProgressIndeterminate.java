/*
 * A ProgressBar set to indeterminate and tinted through a colour filter on its indeterminate
 * drawable. The tint first comes from the progress_bar_tint attribute. When a Chameleon style is
 * recorded, applyTheme sets the tint to the theme's icon colour for the Progress base or to white
 * for ScannerProgress.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

public class ComponentProgressIndeterminate extends ProgressBar implements AppThemeThemeable {

    public ComponentProgressIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        int tintColor;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentProgressIndeterminate);
        try {
            tintColor = a.getColor(R.styleable.ComponentProgressIndeterminate_progress_bar_tint, getContext().getResources().getColor(R.color.app_bgd_icon_primary));
        } finally {
            a.recycle();
        }

        // As a clickable view it consumes taps instead of passing them to views behind it.
        setClickable(true);
        setIndeterminate(true);

        setProgressTint(tintColor);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // layout_gravity is a framework attribute, so it is read separately and placed in new
        // FrameLayout params, defaulting to CENTER.
        TypedArray gravityAttr = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_gravity
        });

        try {
            layoutParams.gravity = gravityAttr.getInt(0, Gravity.CENTER);
        } finally {
            gravityAttr.recycle();
        }

        setLayoutParams(layoutParams);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int appliedStyle = StyleUtil.getChameleonStyle(this);
        if (appliedStyle == -1) return;
        int baseStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(appliedStyle, new int[]{
                R.style.Progress,
                R.style.ScannerProgress
        });
        // Styles that descend from neither base keep their current tint.
        if (baseStyle == R.style.Progress) {
            setProgressTint(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (baseStyle == R.style.ScannerProgress) {
            setProgressTint(Color.WHITE);
        }
    }

    public void setProgressTint(int tintColor) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with tintColor.
        getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }
}
