package com.sydato.ui

import android.view.View
import android.view.ViewGroup
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.theme.NotAppThemeThemeable

/**
 * Applies theme to view and every view below it that takes an app theme, the way inflation does;
 * this is how a theme change reaches views already on screen. A NotAppThemeThemeable view keeps
 * its subtree out. A null view or theme changes nothing.
 */
fun applyChameleonTheme(view: View?, theme: AppTheme?) {
    if (view == null || theme == null || view is NotAppThemeThemeable) {
        return
    }
    if (view is AppThemeThemeable) {
        view.applyTheme(theme)
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            applyChameleonTheme(view.getChildAt(i), theme)
        }
    }
}
