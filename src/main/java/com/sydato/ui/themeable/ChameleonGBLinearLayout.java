/*
 * Sets a linear layout's background from the current AppTheme after the base class's own theming.
 * AppBgd gives APP_BGD and GuidebookTheme_Dialog gives LAYER_BGD, chosen by resolving the
 * chameleon_style tag against those two styles.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = LinearLayout.class)
public class ChameleonGBLinearLayout extends GBLinearLayout implements AppThemeThemeable {
    public ChameleonGBLinearLayout(Context context) {
        super(context);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Runs before the lookup, so the background set here comes after the base class's theming.
        // If neither style matches, this method sets no background.
        super.applyTheme(theme);

        // Requires an Integer in chameleon_style; a missing tag throws on unboxing after the base
        // class has already applied its theming.
        int style = (int) getTag(com.sydato.common.R.id.chameleon_style);

        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.AppBgd,
            R.style.GuidebookTheme_Dialog
        );

        if (found == R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else if (found == R.style.GuidebookTheme_Dialog) {
            setBackgroundColor(theme.get(ThemeColor.LAYER_BGD));
        }
    }
}
