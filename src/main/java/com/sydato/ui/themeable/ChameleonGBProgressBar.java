/*
 * Tints a GBProgressBar from an AppTheme, based on the chameleon style held in its view tag.
 * applyTheme reads that integer style and resolves it twice through ChameleonStyleGraph. The first
 * result sets the indeterminate tint and the second sets the progress tint, each mapped to a theme
 * colour. When a result equals none of the compared styles, that tint is not set and keeps its
 * current value. The constructors only forward to GBProgressBar.
 */
package com.sydato.ui.themeable;

import static com.sydato.ui.R.style.Loader;
import static com.sydato.ui.R.style.Loader_Linear;
import static com.sydato.ui.R.style.Loader_Rounded_ButtonPrimary;
import static com.sydato.ui.R.style.Loader_Rounded_NavBar;
import static com.sydato.ui.R.style.Progress;
import static com.sydato.ui.R.style.Progress_Small_AppBgd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sydato.common.R.id;
import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.Mode;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ColorUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = ProgressBar.class)
public class ChameleonGBProgressBar extends GBProgressBar implements AppThemeThemeable {
    public ChameleonGBProgressBar(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The view must carry an Integer tag under id.chameleon_style; the cast unboxes it, so a
        // missing tag throws NullPointerException before any tint is applied.
        int chameleonStyle = (int) getTag(id.chameleon_style);
        // The indeterminate-tint lookup offers four candidate styles, and the result is compared
        // with == against each; a result equal to none of them skips every branch, so
        // setIndeterminateTintList is not called.
        int bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                Loader,
                Loader_Linear,
                Progress,
                Progress_Small_AppBgd
        );

        if (bestStyle == Loader) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Loader_Linear) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Progress) {
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Progress_Small_AppBgd) {
            // Only Progress_Small_AppBgd takes APP_BGD itself; the other three candidates share
            // APP_BGD_ICON_PRIMARY.
            setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD)));
        }

        // The second lookup adds the two rounded loader styles as candidates, so only the progress
        // tint has branches for them.
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                Loader,
                Loader_Linear,
                Progress,
                Progress_Small_AppBgd,
                Loader_Rounded_NavBar,
                Loader_Rounded_ButtonPrimary
        );

        if (bestStyle == Loader) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Loader_Linear) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Progress) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        } else if (bestStyle == Progress_Small_AppBgd) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD)));
        } else if (bestStyle == Loader_Rounded_NavBar) {
            // Each rounded style passes its base colour through ColorUtil.processColor in
            // Mode.ALPHA with 0.2f before wrapping it in a ColorStateList; NavBar starts from
            // NAVBAR_ICON_PRIMARY and ButtonPrimary, below, from BUTTON_PRIMARY_BGD.
            int color = ColorUtil.processColor(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY), Mode.ALPHA, 0.2f);
            setProgressTintList(ColorStateList.valueOf(color));
        } else if (bestStyle == Loader_Rounded_ButtonPrimary) {
            int color = ColorUtil.processColor(theme.get(ThemeColor.BUTTON_PRIMARY_BGD), Mode.ALPHA, 0.2f);
            setProgressTintList(ColorStateList.valueOf(color));
        }
    }

    public ChameleonGBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
