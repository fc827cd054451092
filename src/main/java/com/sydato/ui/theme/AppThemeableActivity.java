package com.sydato.ui.theme;

/**
 * An activity that knows the theme its screens are drawn in.
 */
public interface AppThemeableActivity {
    AppTheme getCurrentTheme();
}
