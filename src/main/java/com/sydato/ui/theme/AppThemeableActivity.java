package com.sydato.ui.theme;

/**
 * An activity that carries an app theme, which its fragments and views read to colour themselves.
 */
public interface AppThemeableActivity {
    AppTheme getCurrentTheme();
}
