package com.sydato.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.sydato.ui.util.AppThemeUtil

/**
 * Draws the avatar shown while a user's picture loads or when there is none: a themed circle
 * with the user's initials.
 */
object AvatarPlaceholderDrawer {

    @JvmStatic
    fun createAvatar(context: Context, name: String?): Drawable {
        return AvatarDrawable(
            initials(name),
            AppThemeUtil.getColor(context, R.color.app_bgd_icon_secondary),
            AppThemeUtil.getColor(context, R.color.lightOverDark),
        )
    }

    /**
     * The first letters of the first and the last word, upper-cased: "ada king lovelace" gives
     * "AL", "Ada" gives "A", a blank or null name gives "".
     */
    internal fun initials(name: String?): String {
        val words = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
        if (words.isEmpty()) {
            return ""
        }
        val first = words.first().substring(0, 1)
        val last = if (words.size > 1) words.last().substring(0, 1) else ""
        return (first + last).uppercase()
    }

    private class AvatarDrawable(
        private val initials: String,
        @ColorInt circleColor: Int,
        @ColorInt textColor: Int,
    ) : Drawable() {

        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = circleColor }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val bounds = bounds
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            canvas.drawCircle(cx, cy, radius, circlePaint)
            if (initials.isNotEmpty()) {
                textPaint.textSize = radius * 0.8f
                // Centres the text vertically on its ascent and descent.
                val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
                canvas.drawText(initials, cx, baseline, textPaint)
            }
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
