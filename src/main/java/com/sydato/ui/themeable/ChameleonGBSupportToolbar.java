/*
 * Colours a GBSupportToolbar from an AppTheme, based on the chameleon style in its view tag.
 * applyTheme resolves that style four times against a different set of candidates, one lookup each
 * for background, navigation icon tint, title colour and icon tint. Each of these four has an else
 * fallback to a navbar colour, so all of them are set whatever the style. The subtitle is set to
 * NAVBAR_TEXT_SUB with no lookup at all.
 */
package com.sydato.ui.themeable;

import static com.sydato.ui.R.style.GuidebookWidget_Toolbar;
import static com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd;
import static com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover;
import static com.sydato.ui.R.style.GuidebookWidget_Toolbar_Transparent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.sydato.common.R.id;
import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.Mode;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ColorUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Toolbar.class)
public class ChameleonGBSupportToolbar extends GBSupportToolbar implements AppThemeThemeable {
    public ChameleonGBSupportToolbar(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int bestStyle, chameleonStyle;

        // Needs an Integer tag under id.chameleon_style; a missing tag makes the unboxing throw
        // NullPointerException.
        chameleonStyle = (int) getTag(id.chameleon_style);
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_Toolbar_Transparent,
                GuidebookWidget_Toolbar_Cover,
                GuidebookWidget_Toolbar_AppBgd
        );

        if (bestStyle == GuidebookWidget_Toolbar_Transparent) {
            // Transparent and Cover pass their base colour through ColorUtil.processColor in
            // Mode.ALPHA with 0f. AppBgd uses APP_BGD unchanged, and any other result falls back
            // to NAVBAR_BGD.
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.NAVBAR_BGD), Mode.ALPHA, 0f));
        } else if (bestStyle == GuidebookWidget_Toolbar_Cover) {
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.COVER_OVERLAY_BGD), Mode.ALPHA, 0f));
        } else if (bestStyle == GuidebookWidget_Toolbar_AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else {
            setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
        }

        // The navigation-icon lookup includes the plain Toolbar style, but its branch and the else
        // both give NAVBAR_ICON_PRIMARY, so only AppBgd and Cover change the outcome.
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_Toolbar,
                GuidebookWidget_Toolbar_AppBgd,
                GuidebookWidget_Toolbar_Cover);

        if (bestStyle == GuidebookWidget_Toolbar) {
            setNavigationIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        } else if (bestStyle == GuidebookWidget_Toolbar_AppBgd) {
            setNavigationIconTint(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (bestStyle == GuidebookWidget_Toolbar_Cover) {
            setNavigationIconTint(theme.get(ThemeColor.COVER_ICON_PRIMARY));
        } else {
            setNavigationIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        }

        // The title lookup has a single candidate: an AppBgd match takes APP_BGD_TEXT_MAIN, and
        // anything else takes NAVBAR_TEXT_MAIN.
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_Toolbar_AppBgd
        );

        if (bestStyle == GuidebookWidget_Toolbar_AppBgd) {
            setTitleTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else {
            setTitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        }

        // No lookup runs here, so the subtitle stays NAVBAR_TEXT_SUB even on AppBgd and Cover
        // toolbars, whose titles use other colours.
        setSubtitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));

        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_Toolbar_Cover
        );

        // The icon tint likewise checks only Cover, which gives COVER_ICON_PRIMARY; any other
        // style gives NAVBAR_ICON_PRIMARY.
        if (bestStyle == GuidebookWidget_Toolbar_Cover) {
            setIconTint(theme.get(ThemeColor.COVER_ICON_PRIMARY));
        } else {
            setIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        }
    }

    public ChameleonGBSupportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBSupportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
