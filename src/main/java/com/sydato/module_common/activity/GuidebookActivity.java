package com.sydato.module_common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeLayoutInflaterFactory;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.theme.AppThemeableActivity;
import com.sydato.ui.theme.ThemeManager;

/**
 * Base class of the app's activities.
 */
public class GuidebookActivity extends AppCompatActivity implements AppThemeableActivity {

    /**
     * True between onResume and onPause, i.e. while the activity is in the foreground.
     */
    protected boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before AppCompat installs its own factory in super.onCreate, so this one creates the
        // views and AppCompat's is left out.
        if (usesChameleon()) {
            LayoutInflaterCompat.setFactory2(getLayoutInflater(), new AppThemeLayoutInflaterFactory(this, getCurrentTheme()));
        }
        super.onCreate(savedInstanceState);
        // The theme in force reaches the screen before its subclass builds its views (which may
        // read colours that applyTheme keeps, e.g. a toolbar's).
        AppTheme theme = getCurrentTheme();
        if (theme != null) {
            applyTheme(theme);
        }
        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Screens whose layouts are inflated through the theme (chameleon) inflater factory answer
     * true: their widgets are swapped for themeable ones and take the current theme.
     */
    public boolean usesChameleon() {
        return false;
    }

    /**
     * Screens that draw under the status bar answer true.
     */
    public boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /**
     * The app theme in force, or null when none is set.
     */
    @Override
    public AppTheme getCurrentTheme() {
        return ThemeManager.getCurrentTheme();
    }

    /**
     * Paints the window behind the screen's content, e.g. in the theme's row background.
     */
    public void setBackgroundColor(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    /**
     * Re-applies the theme to every themeable view on screen, e.g. after the space's theme changed.
     */
    public void applyTheme(AppTheme theme) {
        applyTheme(getWindow().getDecorView(), theme);
    }

    private static void applyTheme(View view, AppTheme theme) {
        if (view instanceof AppThemeThemeable) {
            ((AppThemeThemeable) view).applyTheme(theme);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }
}
