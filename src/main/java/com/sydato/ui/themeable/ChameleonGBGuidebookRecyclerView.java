/*
 * Themes the list view from the current AppTheme: its background, divider and last-row divider
 * each follow the style in its chameleon_style tag. Unlike the other themed views here, every
 * choice has a fallback. A list whose style resolves to neither List_Card nor List_Feed still gets
 * ROW_BGD and ROW_KEYLINE.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.Mode;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.ColorUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

@ReplacesView(viewClass = GuidebookRecyclerView.class)
public class ChameleonGBGuidebookRecyclerView extends GBGuidebookRecyclerView implements AppThemeThemeable {
    public ChameleonGBGuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = (int) getTag(com.sydato.common.R.id.chameleon_style);

        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.List_Card,
            R.style.List_Feed
        );

        if (found == R.style.List_Card) {
            setBackgroundColor(theme.get(ThemeColor.CARD_BGD));
        } else if (found == R.style.List_Feed) {
            // A feed list uses APP_BGD passed through ColorUtil.processColor with Mode.AUTO and
            // 0.03f, rather than a row color.
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.APP_BGD), Mode.AUTO, 0.03f));
        } else {
            setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        }

        // Divider and last divider only distinguish List_Card. A List_Feed list therefore gets the
        // feed background but ROW_KEYLINE for both dividers, like any other style.
        found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.List_Card
        );

        if (found == R.style.List_Card) {
            setDivider(theme.get(ThemeColor.CARD_KEYLINE));
        } else {
            setDivider(theme.get(ThemeColor.ROW_KEYLINE));
        }

        found = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
            R.style.List_Card
        );

        if (found == R.style.List_Card) {
            setLastDivider(theme.get(ThemeColor.CARD_KEYLINE));
        } else {
            setLastDivider(theme.get(ThemeColor.ROW_KEYLINE));
        }
    }
}
