/*
 * Text view drawn as a filled oval in the primary icon color, with text in the background color,
 * for use as a numbered bullet. Both colors are resolved from the context at construction and
 * again on each applyTheme call.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class NumberedBulletTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), AppThemeThemeable {

    init {
        refreshTheme()
    }

    private fun refreshTheme() {
        background = ShapeDrawable(
            ShapeBuilder.oval()
                .build())
            .apply {
                paint.color = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
            }
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    override fun applyTheme(theme: AppTheme) {
        // The passed theme is not read; colors are re-resolved through AppThemeUtil from the
        // context.
        refreshTheme()
    }
}
