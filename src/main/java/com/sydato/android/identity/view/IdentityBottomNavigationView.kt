/*
 * Bottom navigation bar that switches between a translucent look, with black at reduced alpha
 * behind white icons, and an opaque look that uses theme colors. setTranslucent stores the flag,
 * and refreshTranslucency picks the pair of target colors. setColors then runs one 300 ms animator
 * set. It drives the background through the setBackgroundColor override and the icon and label
 * tints through setButtonColors. Both of these record the value they apply, so the next animation
 * starts from whatever is on screen, even mid-transition.
 */
package com.sydato.android.identity.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

@StabilityInferred(parameters = 0)
class IdentityBottomNavigationView(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {
    private val bgdTranslucent = ColorUtil.adjustAlpha(Color.BLACK, 0.2f)
    private val bgdOpaque = AppThemeUtil.getColor(context, R.color.footer_bgd)
    /**
     * Declared before the fields below, so their initializers read false and the view starts with
     * the opaque values.
     */
    private var _isTranslucent = false

    @ColorInt
    private val iconSelectedTranslucent = Color.WHITE

    @ColorInt
    private val iconSelectedOpaque = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
    private val secondaryFactorTranslucent = 0.7f
    private val secondaryFactorOpaque = 0.5f
    /**
     * This is the alpha factor currently applied to unchecked items. It is rewritten on every
     * animation frame so a new animation can start from it.
     */
    private var secondaryFactor = if (!isTranslucent()) secondaryFactorOpaque else secondaryFactorTranslucent

    @ColorInt
    private var _backgroundColor = if (!isTranslucent()) bgdOpaque else bgdTranslucent
    private var _primaryColor = if (!isTranslucent()) iconSelectedOpaque else iconSelectedTranslucent

    private var animatorSet: AnimatorSet? = null

    init {
        // The menu is inflated before the colors are applied. This first refresh animates from
        // opaque to opaque, so it only installs the tint lists.
        inflateMenu(R.menu.identity_scanner)
        refreshTranslucency()
    }

    private fun refreshTranslucency() {
        if (isTranslucent()) {
            setColors(bgdTranslucent, iconSelectedTranslucent, true)
        } else {
            setColors(bgdOpaque, iconSelectedOpaque, false)
        }
    }

    /**
     * Builds a two-state list. Checked items get primary as is, and unchecked items get primary
     * passed through ColorUtil.adjustAlpha with the factor. The same list tints both icons and
     * labels.
     */
    private fun setButtonColors(@ColorInt primary: Int, secondaryFactor: Float) {
        _primaryColor = primary
        this.secondaryFactor = secondaryFactor
        val iconStates = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
        )

        val iconColors = intArrayOf(
                primary,
                ColorUtil.adjustAlpha(primary, secondaryFactor)
        )
        val iconsColorStateList = ColorStateList(iconStates, iconColors)
        this.itemTextColor = iconsColorStateList
        this.itemIconTintList = iconsColorStateList
    }

    private fun setColors(@ColorInt background: Int, @ColorInt primary: Int, isTranslucent: Boolean) {

        // Cancelling first stops an older, unfinished animation from writing its colors over this
        // one.
        animatorSet?.cancel()

        animatorSet = AnimatorSet()
        val bgdAnimation = ValueAnimator.ofArgb(_backgroundColor, background)
        bgdAnimation.addUpdateListener { animator: ValueAnimator -> setBackgroundColor(animator.animatedValue as Int) }

        // The factor is interpolated by hand because ofArgb only handles colors. For example,
        // going from opaque to translucent moves it from 0.5 to 0.7, which gives 0.6 at fraction
        // 0.5.
        val startSecondaryFactor = secondaryFactor
        val endSecondaryFactor = if (isTranslucent) secondaryFactorTranslucent else secondaryFactorOpaque
        val iconAnimation = ValueAnimator.ofArgb(_primaryColor, primary)
        iconAnimation.addUpdateListener { animator: ValueAnimator ->
            setButtonColors(
                    animator.animatedValue as Int,
                    startSecondaryFactor + (endSecondaryFactor - startSecondaryFactor) * animator.animatedFraction
            )
        }

        animatorSet?.playTogether(bgdAnimation, iconAnimation)
        animatorSet?.setDuration(300)
        animatorSet?.setInterpolator(AccelerateDecelerateInterpolator())
        animatorSet?.start()
    }

    fun isTranslucent(): Boolean = _isTranslucent

    /**
     * Records the applied color so setColors starts its next background animation from it.
     */
    override fun setBackgroundColor(color: Int) {
        _backgroundColor = color
        super.setBackgroundColor(color)
    }

    /**
     * Even with an unchanged value, this restarts the animation from the current colors to the
     * same targets.
     */
    fun setTranslucent(value: Boolean) {
        _isTranslucent = value
        refreshTranslucency()
    }
}
