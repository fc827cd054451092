/*
 * A clickable overlay that draws a translucent background behind a ComponentProgressIndeterminate
 * built from the same attributes. The background colour and its fractional alpha come from
 * attributes and are combined through ColorUtil. applyTheme replaces the colour according to the
 * style base but keeps the stored alpha. The overlay's Chameleon style is copied to the child both
 * at construction and on attach, and show and hide switch visibility.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ColorUtil;

public class ComponentProgressIndeterminateOverlay extends FrameLayout implements AppThemeThemeable {

    private final ComponentProgressIndeterminate progressBar;
    /**
     * Background opacity as a fraction, read once and reused by applyTheme; the attribute defaults
     * to 0.
     */
    private float backgroundAlpha = 1.0f;

    public ComponentProgressIndeterminateOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        int backgroundColor;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentProgressIndeterminate);
        try {
            backgroundColor = a.getColor(R.styleable.ComponentProgressIndeterminate_overlay_background_color, getContext().getResources().getColor(R.color.transparent));
            backgroundAlpha = a.getFloat(R.styleable.ComponentProgressIndeterminate_overlay_background_alpha, 0.0f);
        } finally {
            a.recycle();
        }

        // The fraction becomes a whole percentage before scaling: 0.5 gives 50, and 0.255 gives 25
        // because the cast truncates.
        setBackgroundColor(ColorUtil.applyAlpha(backgroundColor , ColorUtil.percentTo255Scale((int) (backgroundAlpha * 100))));
        // Clickable so that taps on the overlay do not reach the views underneath.
        setClickable(true);
        setForegroundGravity(Gravity.CENTER);

        // Built with the overlay's own attrs, so the child also reads progress_bar_tint and
        // layout_gravity from them.
        progressBar = new ComponentProgressIndeterminate(context, attrs);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setId(R.id.progressOverlay);
        progressBar.setBackground(null);

        // pass the overlay's style on to the progress bar so it is themed too
        StyleUtil.propragateStyle(this, progressBar);
        addView(progressBar);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int appliedStyle = StyleUtil.getChameleonStyle(this);
        if (appliedStyle == -1) return;
        int baseStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(appliedStyle, new int[]{
                R.style.Progress_Overlay,
                R.style.Progress_Overlay_Opaque_Dark,
                R.style.Progress_Small_Overlay
        });
        int backgroundColor, progressTintColor;
        // Normal and small overlays use the theme's background and icon colours, the opaque dark
        // overlay uses black and white, and any other base leaves the current look unchanged.
        if (baseStyle == R.style.Progress_Overlay || baseStyle == R.style.Progress_Small_Overlay) {
            backgroundColor = theme.get(ThemeColor.APP_BGD);
            progressTintColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        } else if (baseStyle == R.style.Progress_Overlay_Opaque_Dark) {
            backgroundColor = Color.BLACK;
            progressTintColor = Color.WHITE;
        } else {
            return;
        }
        int alpha255Scale = ColorUtil.percentTo255Scale((int) (backgroundAlpha * 100));
        setBackgroundColor(ColorUtil.applyAlpha(backgroundColor, alpha255Scale));
        progressBar.setProgressTint(progressTintColor);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Repeated on attach so the child carries whatever style the overlay has by that time.
        StyleUtil.propragateStyle(this, progressBar);
    }

    @Override
    public void setVisibility(int visibility) {
        // Returns without calling the superclass when the visibility would not change.
        if (visibility == getVisibility()) return;

        if (getVisibility() == visibility) return;

        super.setVisibility(visibility);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }
}
