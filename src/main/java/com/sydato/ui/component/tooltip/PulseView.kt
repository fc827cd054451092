/*
 * Draws a filled circle centred on an anchor view and animates its radius and the view's alpha.
 * startAnimation() chains three pulses and then one settle step in a new AnimatorSet. Each update
 * stores a radius or alpha and requests a redraw. onDraw then finds the anchor's centre again on
 * every frame. The view never handles touches, so it can sit over other content.
 */
package com.sydato.ui.component.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorRes

import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

@SuppressLint("ViewConstructor")
class PulseView(context: Context, private val anchor: View, sizeDp: Float, @ColorRes color: Int) : View(context) {
    private val paint: Paint = Paint()
    private var animatorSet: AnimatorSet
    /**
     * Radius in pixels. For example, sizeDp 50 at density 2 gives minRadius 100px and maxRadius
     * 500px.
     */
    private val minRadius = sizeDp * context.resources.displayMetrics.density
    private val maxRadius = 5 * minRadius
    private var radius: Float = minRadius
    /**
     * Counted in the platform's short animation time: each pulse takes 9 units, and the buffer and
     * the settle take 2 each, so a full run takes 3×9+2+2 = 31 units.
     */
    private val pulseDuration = 9L * context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    private val settleBufferDuration = 2L * context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    private val settleDuration = 2L * context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    /**
     * Applied once to the paint colour. It is separate from the view alpha that the animators
     * change.
     */
    private val maxAlpha = 0.45f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, color), maxAlpha)
        isClickable = false
        animatorSet = AnimatorSet()
    }

    /**
     * Builds one pulse and returns its size animator so the next pulse can be chained after it.
     * With minRadius 100 the radius goes from 100 down to 50 at 23% of the time, then grows to
     * 500. Over the same span the alpha fades in and then back out to 0.
     */
    private fun addPulseAnimation(animatorSet: AnimatorSet, previousAnimator: Animator?): ValueAnimator {
        val sizeAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe("pulse", Keyframe.ofFloat(0.0f, minRadius),
                Keyframe.ofFloat(0.23f, minRadius - minRadius / 2), Keyframe.ofFloat(1.0f, maxRadius)))
        sizeAnimator.duration = pulseDuration
        sizeAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator -> updateRadius(valueAnimator.animatedValue as Float) })
        val alphaAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.23f, alpha), Keyframe.ofFloat(1f, 0f)))
        alphaAnimator.duration = pulseDuration
        alphaAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator -> alpha = valueAnimator.animatedValue as Float })
        // Only the first pulse has no predecessor. Later pulses are scheduled after the one before
        // them, so the pulses run one after another.
        if (previousAnimator != null) {
            animatorSet.play(sizeAnimator).after(previousAnimator)
        }
        // Tying alpha to size puts both in the same slot of the sequence.
        animatorSet.playTogether(sizeAnimator, alphaAnimator)
        return sizeAnimator
    }

    /**
     * Shrinks the circle linearly from maxRadius back to minRadius while the alpha rises from 0,
     * so the animation ends on a visible resting circle.
     */
    private fun addSettleAnimation(animatorSet: AnimatorSet, previousAnimator: Animator?) {
        val settlingAnimator = ValueAnimator.ofObject(FloatEvaluator(), maxRadius, minRadius)
        settlingAnimator.setInterpolator(LinearInterpolator())
        settlingAnimator.duration = settleDuration
        settlingAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator -> updateRadius(valueAnimator.animatedValue as Float) })
        val settlingAlphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0, alpha)
        settlingAlphaAnimator.setInterpolator(LinearInterpolator())
        settlingAlphaAnimator.duration = settleDuration
        settlingAlphaAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator -> alpha = valueAnimator.animatedValue as Float })
        if (previousAnimator != null) {
            // When chained, the delay leaves a pause after the last pulse, with the circle still
            // at maxRadius and alpha 0.
            settlingAnimator.startDelay = settleBufferDuration
            settlingAlphaAnimator.startDelay = settleBufferDuration
            animatorSet.play(settlingAnimator).after(previousAnimator)
        }
        animatorSet.playTogether(settlingAnimator, settlingAlphaAnimator)
    }

    // Center of the anchor view, relative to the window's content view
    private val centerOfAnchor: Point get() {
        val anchorCoordinates = IntArray(2)
        anchor.getLocationInWindow(anchorCoordinates)
        var anchorX = anchorCoordinates[0] + anchor.width / 2f
        var anchorY = anchorCoordinates[1] + anchor.height / 2f

        val contentCoordinates = IntArray(2)
        // The `!!` throws if the root has no view with android.R.id.content.
        val contentView = anchor.rootView.findViewById<View>(android.R.id.content)
        contentView!!.getLocationInWindow(contentCoordinates)
        // Only the vertical offset of the content view is subtracted; x stays in window
        // coordinates.
        anchorY -= contentCoordinates[1].toFloat()

        return Point(anchorX.toInt(), anchorY.toInt())
    }

    /**
     * Called from the animators' update listeners; invalidate makes onDraw repaint with the new
     * radius.
     */
    private fun updateRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    /**
     * Stops only the most recently built set; radius and alpha keep their last values.
     */
    fun cancelAnimation() {
        animatorSet.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Recomputed on every draw, so the circle follows the anchor if it moves.
        val anchorPoint = centerOfAnchor
        canvas.drawCircle(anchorPoint.x.toFloat(), anchorPoint.y.toFloat(), radius, paint)
    }

    /**
     * Together with isClickable = false, this lets touches pass through to the views underneath.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    /**
     * A fresh set on each call means cancelAnimation always targets the current run. The order is
     * pulse1, pulse2, pulse3 and then the settle step.
     */
    fun startAnimation() {
        animatorSet = AnimatorSet()
        val pulse1 = addPulseAnimation(animatorSet, null)
        val pulse2 = addPulseAnimation(animatorSet, pulse1)
        val pulse3 = addPulseAnimation(animatorSet, pulse2)
        addSettleAnimation(animatorSet, pulse3)
        animatorSet.start()
    }
}
