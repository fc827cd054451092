/*
 * Shows a line of text that slides up into place, stays for waitDuration milliseconds, then slides
 * back down by its own height. One shared listener reads currentState when each slide ends, so the
 * state runs HIDDEN, SLIDING_IN, VISIBLE, SLIDING_OUT and back to HIDDEN. New text arriving in any
 * state other than HIDDEN first resets the view and then starts a fresh slide-in.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.sydato.ui.util.LayoutUtil

class SlidingSnackbar(context: Context, attributeSet: AttributeSet) : TextView(context, attributeSet) {

    private enum class CurrentState {
        HIDDEN,
        SLIDING_IN,
        VISIBLE,
        SLIDING_OUT
    }

    private var currentState = CurrentState.HIDDEN

    /**
     * Milliseconds the text stays fully in view before the slide-out is posted; animationDuration
     * sets the length of the slide-in.
     */
    var waitDuration: Long = 2000
    var animationDuration: Long = 250

    private val animateOutRunnable = Runnable { animateOut() }

    /**
     * Runs when the slide-in ends; reset removes the delayed runnable it posts if new text comes
     * in first.
     */
    private fun waitDuration() {
        currentState = CurrentState.VISIBLE
        postDelayed(animateOutRunnable, waitDuration)
    }

    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // The same listener ends both slides, so the state set just before each animation
            // starts decides which step follows.
            if (currentState == CurrentState.SLIDING_IN) {
                waitDuration()
            } else if (currentState == CurrentState.SLIDING_OUT) {
                setAnimationComplete()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun animateIn() {
        currentState = CurrentState.SLIDING_IN
        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun animateOut() {
        currentState = CurrentState.SLIDING_OUT
        animate()
            .translationY(height.toFloat())
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    /**
     * Drops the view back below its edge so the next slide-in starts from hidden. The pending
     * slide-out of the earlier text is withdrawn, so the new text stays its full wait.
     */
    private fun reset() {
        removeCallbacks(animateOutRunnable)
        if (animation != null) {
            animation.cancel()
        }
        setTranslationY(height.toFloat())
        currentState = CurrentState.HIDDEN
    }

    private fun setAnimationComplete() {
        currentState = CurrentState.HIDDEN
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The view's height is only known after layout, so the first offset below the edge waits
        // for it.
        LayoutUtil.afterLayout(this) { setTranslationY(height.toFloat()) }
    }

    fun showText(string: String) {
        // Reset always leaves the state HIDDEN, so the recursive call below goes only one level
        // deep.
        if (currentState == CurrentState.HIDDEN) {
            setText(string)
            animateIn()
        } else {
            reset()
            showText(string)
        }
    }

    fun showText(@StringRes resourceId: Int) {
        val string = context.resources.getString(resourceId)
        showText(string)
    }
}
