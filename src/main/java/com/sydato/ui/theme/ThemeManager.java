package com.sydato.ui.theme;

import androidx.annotation.Nullable;

import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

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

    /**
     * Restores the theme of the current space at app start. Leaves the theme in force when no
     * space is current or the current space carries no theme.
     */
    public static void loadLastTheme() {
        Space space = SpacesManager.get().getCurrentSpace();
        BaseAppTheme theme = space == null ? null : space.getTheme();
        if (theme == null) {
            return;
        }
        if (theme instanceof AppTheme) {
            currentTheme = (AppTheme) theme;
        } else {
            AppTheme appTheme = new AppTheme();
            appTheme.putAll(theme);
            appTheme.setId(theme.getId());
            appTheme.setUuid(theme.getUuid());
            appTheme.setName(theme.getName());
            appTheme.setCreatedAt(theme.getCreatedAt());
            appTheme.setLastUpdated(theme.getLastUpdated());
            currentTheme = appTheme;
        }
    }
}
