/*
 * A circular badge that marks attendance with a check or cancel icon. An oval ShapeDrawable forms
 * the background, and an ImageView inset on every side by the truncated screen density sits on top
 * of it. applyTheme recolors only that background. setAttending swaps the icon and takes its tint
 * from resource colors.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class AttendanceIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AppThemeThemeable {

    private val imageView = ImageView(context)

    private val shapeDrawable = ShapeDrawable(ShapeBuilder.oval().build())

    init {
        imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // The density is truncated to Int, so the margin is 1px on a 1.5x screen and 3px on a
            // 3x screen.
            val d = resources.displayMetrics.density.toInt()
            setMargins(d, d, d, d)
        }
        addView(imageView)

        shapeDrawable.paint.color = AppThemeUtil.getColor(context, R.color.row_bgd)
        background = shapeDrawable
    }

    override fun applyTheme(theme: AppTheme) {
        // Only the circle follows the theme. Icon tints set in setAttending still come from
        // resource colors.
        shapeDrawable.paint.color = theme[ThemeColor.ROW_BGD] as Int
    }

    fun setAttending(attending: Boolean) {
        if (attending) {
            imageView.setImageResource(R.drawable.ic_check_encircled_filled_24)
            imageView.setColorFilter(AppThemeUtil.getColor(context, R.color.row_text_sub))
        } else {
            imageView.setImageResource(R.drawable.ic_cancel_encircled_filled_24)
            imageView.setColorFilter(AppThemeUtil.getColor(context, R.color.danger_primary))
        }
    }
}
