package com.sydato.ui.theme;

/**
 * An activity that carries the guide's theme; its fragments theme their views with it.
 */
public interface AppThemeableActivity {

    /**
     * The theme of the open guide, or null when the guide has none.
     */
    AppTheme getCurrentTheme();
}
