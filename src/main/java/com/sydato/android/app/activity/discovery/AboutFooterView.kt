/*
 * Builds a centered vertical footer entirely in code in the constructor: a bear icon, a title with
 * the app name and version, and a made-in-California subtitle. Build.isNormal decides whether the
 * icon and subtitle are added and whether the title gets a top margin, so in other builds only the
 * title shows. applyTheme recolors the texts and tints the icon from the current theme, reading
 * views that init has already assigned.
 */
package com.sydato.android.app.activity.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.persistence.buildType.Build
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil

class AboutFooterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AppThemeThemeable {

    /**
     * Each of these is assigned once in init; applyTheme reads all four, so init must have run
     * before any theme is applied.
     */
    private lateinit var bear: AppCompatImageView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var debugText: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.button_flat_bgd_rounded)

        // The same medium padding is used on all four sides.
        val margin = resources.getDimensionPixelSize(R.dimen.base_h_padding_medium)
        setPadding(margin, margin, margin, margin)

        bear = AppCompatImageView(context, attrs).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_california_bear))
            layoutParams = createBearParams()
        }

        // Each text view gets its own ContextThemeWrapper, so its text appearance comes from the
        // style rather than from attributes set in code.
        title = AppCompatTextView(ContextThemeWrapper(context, R.style.Text_AppBgd_Sub)).apply {
            layoutParams = createTitleParams()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        subtitle = AppCompatTextView(ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small)).apply {
            layoutParams = createSubtitleParams()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        debugText = AppCompatTextView(ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small)).apply {
            layoutParams = createSubtitleParams()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        val name = resources.getString(R.string.application_name)
        // ABOUT_VERSION formats the app name and the version string into one title line.
        title.text = resources.getString(R.string.ABOUT_VERSION, name, "1.15.0")
        subtitle.setText(R.string.MADE_IN_CALIFORNIA)
        debugText.text = ""

        // The icon and subtitle are added only for normal builds, so the child order in the
        // vertical layout is icon, title, subtitle.
        if (Build.isNormal(context)) {
            addView(bear);
        }
        addView(title);
        if (Build.isNormal(context)) {
            addView(subtitle);
        }
    }

    private fun createBearParams(): LayoutParams {
        // Height is fixed at 24dp converted to pixels, while the width wraps the drawable, which
        // CENTER_INSIDE scales down to fit.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(context, 24f))
        return params
    }

    private fun createSubtitleParams(): LayoutParams {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Gives a 2dp gap above each text that uses these params.
        val topMargin = DimensionUtil.dpToPx(context, 2f)
        params.setMargins(0, topMargin, 0 , 0)
        return params
    }

    private fun createTitleParams(): LayoutParams {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The 8dp top margin separates the title from the icon, so it is applied only under the
        // same Build.isNormal test that init uses to add the icon.
        if (Build.isNormal(context)) {
            val topMargin = DimensionUtil.dpToPx(context, 8f)
            params.setMargins(0, topMargin, 0 , 0)
        }
        return params
    }

    override fun applyTheme(theme: AppTheme) {
        // Both colors are force-unwrapped, so a theme missing either key throws
        // NullPointerException.
        val textSubhead = theme[ThemeColor.APP_BGD_TEXT_SUB]!!
        val iconSecondary = theme[ThemeColor.APP_BGD_ICON_SECONDARY]!!

        title.setTextColor(textSubhead)
        subtitle.setTextColor(textSubhead)
        debugText.setTextColor(textSubhead)

        bear.setColorFilter(iconSecondary)

    }
}
