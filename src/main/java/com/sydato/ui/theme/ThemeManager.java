package com.sydato.ui.theme;

import androidx.annotation.Nullable;

/**
 * Holds the app theme in force, the one {@link com.sydato.ui.util.AppThemeUtil} answers colors
 * from.
 */
public class ThemeManager {

    @Nullable
    private static AppTheme currentTheme;

    @Nullable
    public static AppTheme getCurrentTheme() {
        return currentTheme;
    }

    public static void setCurrentTheme(@Nullable AppTheme theme) {
        currentTheme = theme;
    }
}
