/*
 * Sets a frame layout's background from the current AppTheme after the base class has applied its
 * own theming. The color is picked by resolving the chameleon_style tag against four styles. A
 * result matching none of them leaves the background as the base class left it.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.Mode;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ColorUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = FrameLayout.class)
public class ChameleonGBFrameLayout extends GBFrameLayout implements AppThemeThemeable {
    public ChameleonGBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Called first, so the setBackgroundColor below comes after the base class's theming and
        // takes effect last.
        super.applyTheme(theme);

        int style = (int) getTag(com.sydato.common.R.id.chameleon_style);

        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.GuidebookWidget_Toolbar,
            R.style.AppBgd,
            R.style.RowBgd,
            R.style.AppBgd_Adjusted
        );

        if (found == R.style.GuidebookWidget_Toolbar) {
            setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
        } else if (found == R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else if (found == R.style.RowBgd) {
            setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        } else if (found == R.style.AppBgd_Adjusted) {
            // AppBgd_Adjusted is APP_BGD passed through ColorUtil.processColor with Mode.AUTO and
            // 0.05f.
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.APP_BGD), Mode.AUTO, 0.05f));
        }
    }
}
