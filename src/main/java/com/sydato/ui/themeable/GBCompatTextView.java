/*
 * A text view that implements the app's theme callback and hands its background choice to
 * GBLayoutUtil each time applyTheme runs. The three constructors forward unchanged, so it inflates
 * from XML like an ordinary AppCompatTextView.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * AppCompatTextView that takes its background from its chameleon style (see GBLayoutUtil).
 */
public class GBCompatTextView extends AppCompatTextView implements AppThemeThemeable {
    public GBCompatTextView(Context context) {
        super(context);
    }

    public GBCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Only the background is themed here; text color is left as the layout set it.
        GBLayoutUtil.setBackground(this, theme);
    }
}
