package com.sydato.module_common.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeableActivity;
import com.sydato.ui.theme.ThemeManager;

/**
 * Base class of the app's activities.
 */
public class GuidebookActivity extends AppCompatActivity implements AppThemeableActivity {

    /**
     * The app theme in force, or null when none is set.
     */
    @Override
    public AppTheme getCurrentTheme() {
        return ThemeManager.getCurrentTheme();
    }
}
