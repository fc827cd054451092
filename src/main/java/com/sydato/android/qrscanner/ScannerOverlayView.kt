/*
 * Draws a darkening layer over the camera preview with a rounded square cut out as the viewfinder,
 * plus four corner brackets around it. All geometry is rebuilt inside the invalidate override,
 * which runs on size changes and whenever either inset is set. onDraw only fills the two cached
 * paths. viewfinderFramingRect returns the same RectF that is recomputed in place, so callers see
 * later updates.
 */
package com.sydato.android.qrscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.IntRange

import com.sydato.common.chameleon.core.ColorUtil
import com.sydato.util.DimensionUtil

class ScannerOverlayView : View {

    var insetTop: Int = 0
        set(@IntRange(from = 0) value) {
            field = value
            invalidate()
        }

    var insetBottom: Int = 0
        set(@IntRange(from = 0) value) {
            field = value
            invalidate()
        }
    /**
     * The inner radius rounds the cut-out and the inner edge of the brackets; the outer radius
     * rounds the brackets' outer edge, which lies indicatorThickness further out.
     */
    private val innerCornerRadius = DimensionUtil.dpToPx(context, 6f).toFloat()
    private val outerCornerRadius = DimensionUtil.dpToPx(context, 10f).toFloat()

    private val indicatorThickness = DimensionUtil.dpToPx(context, 6f).toFloat()

    /**
     * viewfinderSize is the viewfinder side as a fraction of the shorter usable dimension;
     * indicatorBreakSizePercent is the fraction of each side left without a bracket.
     */
    private val viewfinderSize = 0.7f
    private val indicatorBreakSizePercent = 0.625f

    private val viewfinderRect = RectF(0f, 0f, 0f, 0f)
    private val indicatorRect = RectF(0f, 0f, 0f, 0f)
    private val rect = RectF(0f, 0f, 0f, 0f)
    private val path = Path()
    private val indicatorPath = Path()
    private val backgroundPaint: Paint
    private val indicatorPaint: Paint

    val viewfinderFramingRect: RectF
        get() = viewfinderRect

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    init {
        backgroundPaint = Paint()
        backgroundPaint.color = ColorUtil.adjustAlpha(Color.BLACK, 0.28f)
        backgroundPaint.isAntiAlias = true

        indicatorPaint = Paint()
        indicatorPaint.color = ColorUtil.adjustAlpha(Color.WHITE, 0.62f)
        indicatorPaint.isAntiAlias = true
    }

    override fun invalidate() {
        super.invalidate()
        val width = width
        val height = height

        // Example: width 1000, height 2000, insetTop 200 and insetBottom 100 give frameSize 0.7 *
        // min(1000, 1700) = 700 and bracket arms of (700 - 437.5) / 2 = 131.25. Left is then 150
        // and top is (2000 - 700 + 200 - 100) / 2 = 700, which centres the square in the band
        // between the insets.
        val frameSize = viewfinderSize * minOf(width, height - insetTop - insetBottom)
        val indicatorWidth = (frameSize - indicatorBreakSizePercent * frameSize) / 2
        val left = (width - frameSize) / 2
        val top = (height - frameSize + insetTop - insetBottom) / 2

        viewfinderRect.set(left, top, left + frameSize, top + frameSize)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        indicatorRect.set(
            viewfinderRect.left - indicatorThickness,
            viewfinderRect.top - indicatorThickness,
            viewfinderRect.right + indicatorThickness,
            viewfinderRect.bottom + indicatorThickness
        )

        path.reset()
        // The full rect drawn clockwise and the cut-out drawn counter-clockwise cancel under the
        // default winding fill, leaving a hole over the viewfinder.
        path.addRect(rect, Path.Direction.CW)
        path.addRoundRect(viewfinderRect, innerCornerRadius, innerCornerRadius, Path.Direction.CCW)

        // Outer and inner round rects in opposite directions form a ring indicatorThickness wide
        // around the viewfinder.
        indicatorPath.reset()
        indicatorPath.addRoundRect(indicatorRect, outerCornerRadius, outerCornerRadius, Path.Direction.CW)
        indicatorPath.addRoundRect(viewfinderRect, innerCornerRadius, innerCornerRadius, Path.Direction.CCW)
        // Each counter-clockwise strip covers the middle of one side of the ring, from the
        // viewfinder edge out to the indicator edge. The strips cancel the ring there, so only the
        // four corners stay filled, each arm indicatorWidth long.
        indicatorPath.addRect(indicatorRect.left, viewfinderRect.top + indicatorWidth, viewfinderRect.left, viewfinderRect.bottom - indicatorWidth, Path.Direction.CCW)
        indicatorPath.addRect(viewfinderRect.left + indicatorWidth, indicatorRect.top, viewfinderRect.right - indicatorWidth, viewfinderRect.top, Path.Direction.CCW)
        indicatorPath.addRect(viewfinderRect.right, viewfinderRect.top + indicatorWidth, indicatorRect.right, viewfinderRect.bottom - indicatorWidth, Path.Direction.CCW)
        indicatorPath.addRect(viewfinderRect.left + indicatorWidth, viewfinderRect.bottom, viewfinderRect.right - indicatorWidth, indicatorRect.bottom, Path.Direction.CCW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, backgroundPaint)
        canvas.drawPath(indicatorPath, indicatorPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
