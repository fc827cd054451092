package com.sydato.ui.theme;

/**
 * A view that takes its colors from an {@link AppTheme}; applyTheme runs at inflation and again
 * whenever the theme changes.
 */
public interface AppThemeThemeable {
    void applyTheme(AppTheme theme);
}
