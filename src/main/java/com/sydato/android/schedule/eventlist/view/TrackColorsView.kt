/*
 * Paints one full-width strip per colour, stacked from top to bottom, each taking an equal share
 * of the height. setColors stores the list and calls invalidate so onDraw repaints. With 3 colours
 * and a 90 px height, the strips span 0–30, 30–60 and 60–90; an empty list draws nothing.
 */
package com.sydato.android.schedule.eventlist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A schedule row's track colours: one equal vertical band per track, in order.
 */
class TrackColorsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var colors: List<Int> = emptyList()
        private set
    private val paint = Paint()

    fun setColors(colors: List<Int>) {
        this.colors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (colors.isEmpty()) return
        val band = height.toFloat() / colors.size
        colors.forEachIndexed { i, color ->
            paint.color = color
            canvas.drawRect(0f, i * band, width.toFloat(), (i + 1) * band, paint)
        }
    }
}
