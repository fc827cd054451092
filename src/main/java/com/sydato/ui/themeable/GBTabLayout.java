/*
 * Recolors a Material TabLayout from the app theme. applyTheme reads the chameleon style
 * registered for the view and maps it to whichever of the two tab styles is its nearest ancestor.
 * It then picks the matching theme colors for unselected text, for selected text and the
 * indicator, and for the ripple. A view with no registered style, or whose nearest match is
 * neither style, keeps its current colors.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = TabLayout.class)
public class GBTabLayout extends TabLayout implements AppThemeThemeable {

    public GBTabLayout(Context context) {
        super(context);
    }

    public GBTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int tabStyle = StyleUtil.getChameleonStyle(this);
        if (tabStyle == -1) {
            // No chameleon style registered for this view
            return;
        }

        int[] styleIds = new int[]{
                R.style.GuidebookWidget_Tab,
                R.style.GuidebookWidget_Tab_Navbar,
        };
        // Resolves which listed style is the nearest ancestor of the view's style. If the result
        // matches neither listed id, both branches below are skipped and nothing changes.
        int closestStyleId = ChameleonStyleGraph.INSTANCE.findClosestParent(tabStyle, styleIds);

        if (closestStyleId == R.style.GuidebookWidget_Tab) {
            // The keyline color serves both as the selected-tab text color and as the indicator
            // color.
            int accentColor = theme.get(ThemeColor.TAB_KEYLINE_SELECTED);
            int textColor = theme.get(ThemeColor.TAB_TEXT);
            int backgroundColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);

            setTabTextColors(textColor, accentColor);
            setSelectedTabIndicatorColor(accentColor);
            setTabRippleColor(ColorStateList.valueOf(backgroundColor));
        } else if (closestStyleId == R.style.GuidebookWidget_Tab_Navbar) {
            // In the navbar variant, NAVBAR_ICON_PRIMARY is used for selected text, indicator and
            // ripple alike.
            int accentColor = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
            int textColor = theme.get(ThemeColor.NAVBAR_TEXT_SUB);
            int backgroundColor = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);

            setTabTextColors(textColor, accentColor);
            setSelectedTabIndicatorColor(accentColor);
            setTabRippleColor(ColorStateList.valueOf(backgroundColor));
        }
    }
}
