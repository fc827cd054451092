package com.sydato.ui.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.ThemeManager;

/**
 * Colors as the current app theme has them. A color resource named after a {@link ThemeColor}
 * (R.color.row_bgd for ROW_BGD) answers the current theme's color when the theme defines it, and
 * the resource's own value otherwise.
 */
public class AppThemeUtil {

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        AppTheme theme = ThemeManager.getCurrentTheme();
        if (theme != null) {
            ThemeColor themeColor = themeColorOf(context.getResources(), colorRes);
            Integer color = themeColor != null ? theme.get(themeColor) : null;
            if (color != null) {
                return color;
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }

    private static ThemeColor themeColorOf(Resources resources, int colorRes) {
        try {
            return ThemeColor.valueOf(resources.getResourceEntryName(colorRes).toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException | Resources.NotFoundException e) {
            return null;
        }
    }
}
