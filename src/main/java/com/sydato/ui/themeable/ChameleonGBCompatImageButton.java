/*
 * Tints an image button's icon from the current AppTheme through the support tint list, always
 * with NAVBAR_ICON_PRIMARY, regardless of the style in its chameleon_style tag.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sydato.common.R;
import com.sydato.common.chameleon.ReplacesView;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatImageButton.class)
public class ChameleonGBCompatImageButton extends GBCompatImageButton implements AppThemeThemeable {
    public ChameleonGBCompatImageButton(Context context) {
        super(context);
    }

    public ChameleonGBCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // applyTheme needs an Integer in chameleon_style: a missing tag fails on unboxing before
        // any tint is set.
        int style = ((int) getTag(R.id.chameleon_style));

        ThemeColor color;

        // ColorStateList.valueOf wraps a single color, so every state, such as pressed or
        // disabled, gets the same tint.
        setSupportImageTintList(
            ColorStateList.valueOf(
                theme.get(color = ThemeColor.NAVBAR_ICON_PRIMARY)
            )
        );
    }
}
