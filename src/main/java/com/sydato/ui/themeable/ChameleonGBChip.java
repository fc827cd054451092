/*
 * Colors a chip from the current AppTheme with one fixed mapping, whatever style its
 * chameleon_style tag holds.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.sydato.common.R;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Chip.class)
public class ChameleonGBChip extends GBChip implements AppThemeThemeable {
    public ChameleonGBChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = ((int) getTag(R.id.chameleon_style));

        ThemeColor color;

        // The assignment inside the call stores ROW_BGD in color, so the next line gives the text
        // the same color as the close icon, while the chip background takes ROW_ICON_PRIMARY.
        setCloseIconTint(ColorStateList.valueOf(theme.get(color = ThemeColor.ROW_BGD)));
        setTextColor(theme.get(color));
        setChipBackgroundColor(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_PRIMARY)));
    }
}
