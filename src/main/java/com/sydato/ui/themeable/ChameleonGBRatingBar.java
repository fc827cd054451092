/*
 * Tints a GBRatingBar from an AppTheme, based on the chameleon style in its view tag. applyTheme
 * resolves the tag against the dialog and row rating-bar styles. It takes the progress tint from
 * the primary icon colour and the progress background tint from the secondary icon colour of the
 * matching surface: LAYER_* for dialog and ROW_* for row.
 */
package com.sydato.ui.themeable;

import static com.sydato.ui.R.style.GuidebookWidget_RatingBar_Dialog;
import static com.sydato.ui.R.style.GuidebookWidget_RatingBar_Row;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.sydato.common.R.id;
import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatRatingBar.class)
public class ChameleonGBRatingBar extends GBRatingBar implements AppThemeThemeable {
    public ChameleonGBRatingBar(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Requires an Integer tag under id.chameleon_style; unboxing a missing tag throws
        // NullPointerException.
        int chameleonStyle = (int) getTag(id.chameleon_style);
        int bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_RatingBar_Dialog,
                GuidebookWidget_RatingBar_Row
        );

        if (bestStyle == GuidebookWidget_RatingBar_Dialog) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.LAYER_ICON_PRIMARY)));
        } else if (bestStyle == GuidebookWidget_RatingBar_Row) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_PRIMARY)));
        }

        // This lookup offers the same two candidates as the first; when the result is neither of
        // them, the progress background tint, like the progress tint, is left as it was.
        bestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(
                chameleonStyle,
                GuidebookWidget_RatingBar_Dialog,
                GuidebookWidget_RatingBar_Row
        );

        if (bestStyle == GuidebookWidget_RatingBar_Dialog) {
            setProgressBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.LAYER_ICON_SECONDARY)));
        } else if (bestStyle == GuidebookWidget_RatingBar_Row) {
            setProgressBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_SECONDARY)));
        }
    }

    public ChameleonGBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
