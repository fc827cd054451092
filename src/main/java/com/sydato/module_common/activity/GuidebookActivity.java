package com.sydato.module_common.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.ThemeManager;

/**
 * Base class of the app's activities.
 */
public class GuidebookActivity extends AppCompatActivity {

    /**
     * The app theme in force, or null when none is set.
     */
    public AppTheme getCurrentTheme() {
        return ThemeManager.getCurrentTheme();
    }
}
