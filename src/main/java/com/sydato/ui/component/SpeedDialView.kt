/*
 * Provides a main button that, when tapped, fades in a column of action rows stacked above it, and
 * fades them out again on the next tap. A subclass supplies actions. onFinishInflate builds one
 * SpeedDialActionItemView per item in that order and keeps them in actionViewList at the same
 * indices, so getActionItemView can map an item back to its view. expanded is switched before the
 * listener is told and before the fades start, while isAnimating makes toggle ignore taps during a
 * running fade. themeFabLikeAction lets a subclass give the main button the icon and colour of one
 * action.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.sydato.ui.R
import com.sydato.ui.databinding.FabSpeedDialBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

abstract class SpeedDialView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val binding: FabSpeedDialBinding = FabSpeedDialBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Kept in the same order as actions; index 0 sits directly above the main button.
     */
    private val actionViewList: MutableList<SpeedDialActionItemView> = mutableListOf<SpeedDialActionItemView>()
    abstract val actions: List<SpeedDialActionItemView.SpeedDialActionItem>
    var listener: Listener? = null
    /**
     * Flipped at the start of an expand or collapse, not when the fade finishes.
     */
    private var expanded = false
    /**
     * True from the start callback of a fade set until its end callback; toggle does nothing while
     * it is set.
     */
    private var isAnimating = false

    interface Listener {
        fun onMenuExpanded()
        fun onMenuCollapsed()
    }

    // Chains the visible items one after another; each label animates together with its item
    private fun createAnimatorSet(views: List<SpeedDialActionItemView>, animatorCreator: (View) -> Animator): AnimatorSet {
        val set = AnimatorSet()
        var lastAnimator: Animator? = null
        for (view in views) {
            // Hidden rows get no animator, so for rows A, B (GONE) and C the chain runs A then C.
            if (view.visibility == VISIBLE) {
                val animator: Animator = animatorCreator(view)
                val builder = if (lastAnimator != null) {
                    set.play(animator).after(lastAnimator)
                } else {
                    set.play(animator)
                }

                val label: View? = view.label
                if (label != null) {
                    builder.with(animatorCreator(label))
                }

                // Only row animators link the chain; label animators run alongside their row and
                // never delay the next one.
                lastAnimator = animator
            }
        }

        return set
    }

    fun createFadeInAnimator(fabActionItemView: View): Animator {
        val fadeIn = ObjectAnimator.ofFloat(fabActionItemView, View.ALPHA, 0f, 1f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        fadeIn.interpolator = AccelerateInterpolator()
        fabActionItemView.postInvalidate()
        return fadeIn
    }

    fun createFadeOutAnimator(fabActionItemView: View): Animator {
        // Mirrors the fade-in from 1 to 0, decelerating instead of accelerating.
        val fadeOut = ObjectAnimator.ofFloat(fabActionItemView, View.ALPHA, 1f, 0f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        fadeOut.interpolator = DecelerateInterpolator()
        fabActionItemView.postInvalidate()
        return fadeOut
    }

    /**
     * When already collapsed, returns an empty set that is never started; otherwise returns the
     * running set, so a caller can attach its own listener to it.
     */
    fun collapseFab(): AnimatorSet {
        if (!expanded) {
            return AnimatorSet()
        }

        expanded = false
        listener?.onMenuCollapsed()
        val set: AnimatorSet  = createAnimatorSet(
            actionViewList.asReversed(),
            ::createFadeOutAnimator)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        set.start()
        return set
    }

    /**
     * Does nothing when already expanded and, unlike collapseFab, returns no set.
     */
    fun expandFab() {
        if (expanded) return
        expanded = true
        listener?.onMenuExpanded()

        val set: AnimatorSet  = createAnimatorSet(actionViewList,
            ::createFadeInAnimator)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        set.start()
    }

    protected fun getActionItemView(actionItem: SpeedDialActionItemView.SpeedDialActionItem): SpeedDialActionItemView {
        // Looks the item up by its position in actions; an item not in the list gives -1, and get
        // then throws.
        val i = actions.indexOf(actionItem)
        return actionViewList.get(i)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tapping the main button expands or collapses the menu.
        binding.fab.setOnClickListener { toggle() }


        for (item in actions) {
            val actionItemView = SpeedDialActionItemView(context)
            actionItemView.bindObject(item)


            val params: LayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )

            // Each row lines up with the main button's end edge, with a top margin and an end
            // margin taken from dimensions.
            params.addRule(ALIGN_PARENT_END)
            params.addRule(ALIGN_END, binding.fab.id)
            params.setMargins(
                0,
                context.resources.getDimensionPixelSize(R.dimen.base_v_padding_medium),
                context.resources.getDimensionPixelSize(R.dimen.base_h_item_padding),
                0
            )


            // The first row sits above the main button and each later one above the row before it,
            // using the id copied from its item, so the rows stack upward in list order.
            if (actionViewList.isEmpty()) {
                params.addRule(ABOVE, binding.fab.id)
            } else {
                params.addRule(ABOVE, actionViewList.last().id)
            }

            actionViewList.add(actionItemView)
            binding.fabContainer.addView(actionItemView, params)
        }
    }

    protected fun themeFabLikeAction(actionItem: SpeedDialActionItemView.SpeedDialActionItem, shouldAnimate: Boolean) {
        binding.fab.setImageDrawable(
            DrawableUtil.createVectorDrawable(
                context,
                actionItem.fabIconRes,
                actionItem.fabIconColorRes
            )
        )
        val newFabBackgroundColor: Int = AppThemeUtil.getColor(context, actionItem.fabColorRes)

        if (shouldAnimate) {
            // The blend starts from the default colour of the current tint list.
            val oldColor = binding.fab.backgroundTintList?.defaultColor

            val colorAnimation: ValueAnimator =
                ValueAnimator.ofObject(ArgbEvaluator(), oldColor, newFabBackgroundColor)
            colorAnimation.interpolator = AccelerateInterpolator()
            // Over the platform's medium animation time, each frame applies the interpolated ARGB
            // value as the new tint.
            colorAnimation.duration =
                resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            colorAnimation.addUpdateListener { animator: ValueAnimator ->
                binding.fab.setBackgroundTintList(
                    ColorStateList.valueOf(
                        animator.animatedValue as Int
                    )
                )
            }
            colorAnimation.start()
        } else {
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(newFabBackgroundColor))
        }
    }

    fun toggle() {
        // Taps during a fade are dropped, not queued.
        if (isAnimating) return

        if (!expanded) {
            expandFab()
        } else {
            collapseFab()
        }
    }
}
