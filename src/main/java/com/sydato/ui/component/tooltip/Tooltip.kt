/*
 * Shows a coloured message balloon next to an anchor view, with a pulsing highlight over the
 * anchor. The constructor configures a Balloon builder once. show() posts an action that builds
 * and displays the balloon on the requested side and then starts the pulse popup. Any dismissal of
 * the balloon also closes the pulse. cancel() dismisses the balloon and also stops a show that is
 * still pending.
 */
package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

import com.sydato.ui.databinding.TooltipBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation

class Tooltip(
    context: Context,
    private val anchorView: View,
    @StringRes messageResource: Int,
    @ColorRes popUpColor: Int,
    @ColorRes textColor: Int,
    @ColorRes animationColor: Int,
    private val position: Position,
    lifecycleOwner: LifecycleOwner,
    private val onClick: () -> Unit
) {
    private val balloonBuilder = Balloon.Builder(context)
    private val animationSizeDp = 50f
    /**
     * Sized in dp and closed only through the balloon's dismiss listener below.
     */
    private val pulsePopup = PulsePopup(context, anchorView, animationColor, animationSizeDp)

    private val arrowMargin = DimensionUtil.dpToPx(context, 4f)

    private val binding: TooltipBinding = TooltipBinding.inflate(LayoutInflater.from(context), null, false).apply {
        text.text = context.resources.getString(messageResource)
        text.setTextColor(AppThemeUtil.getColor(context, textColor))
    }

    init {
        balloonBuilder.backgroundColor = AppThemeUtil.getColor(context, popUpColor)
        balloonBuilder.setLayout(binding.root)
        balloonBuilder.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
        balloonBuilder.setArrowSize(7)
        // The balloon ignores clicks on itself and touches outside it, so it closes only on
        // cancel() or when the lifecycle pauses.
        balloonBuilder.dismissWhenLifecycleOnPause = true
        balloonBuilder.dismissWhenClicked = false
        balloonBuilder.setDismissWhenTouchOutside(false)
        // Runs however the balloon closes, whether by cancel() or a lifecycle pause, so the pulse
        // never outlives it.
        balloonBuilder.setOnBalloonDismissListener { pulsePopup.dismiss() }
        balloonBuilder.setBalloonAnimation(BalloonAnimation.FADE)
        balloonBuilder.lifecycleOwner = lifecycleOwner
        // Clicks on the balloon are forwarded without dismissing it.
        balloonBuilder.setOnBalloonClickListener {
            this@Tooltip.onClick()
        }
    }

    private var balloon: Balloon? = null
    private var isCancelled = false

    /**
     * The guard makes the action run at most once per Tooltip and never after cancel, even if
     * show() is called repeatedly.
     */
    private val showAction = {
        if (!isCancelled && balloon == null) {
            // The arrow is set on the shared builder just before build, so it matches this
            // position.
            balloonBuilder.arrowOrientation = position.arrowOrientation

            balloon = balloonBuilder.build()
            when (position) {
                // The margin pushes the balloon away from the anchor along the arrow axis. For
                // example, the above position moves it up by arrowMargin.
                Position.POSITION_ABOVE -> balloon?.showAlignTop(anchorView, 0, -arrowMargin)
                Position.POSITION_BELOW -> balloon?.showAlignBottom(anchorView, 0, arrowMargin)
                Position.POSITION_LEFT_TO -> balloon?.showAlignLeft(anchorView, -arrowMargin, 0)
                Position.POSITION_RIGHT_TO -> balloon?.showAlignRight(anchorView, arrowMargin, 0)
            }
            pulsePopup.show()
        }
    }

    fun cancel() {
        // Dismissing the balloon triggers its listener, which closes the pulse popup too.
        balloon?.dismiss()
        balloon = null
        // The flag blocks a showAction that was posted but has not yet run.
        isCancelled = true
    }

    fun show() {
        // Deferred to the anchor's queue, so the balloon is built after work already queued on
        // that view.
        anchorView.post(showAction)
    }

    /**
     * Each arrow sits on the balloon's edge facing the anchor; a balloon above the anchor has its
     * arrow at the bottom.
     */
    enum class Position(val arrowOrientation: ArrowOrientation) {
        POSITION_ABOVE(ArrowOrientation.BOTTOM),
        POSITION_BELOW(ArrowOrientation.TOP),
        POSITION_RIGHT_TO(ArrowOrientation.START),
        POSITION_LEFT_TO(ArrowOrientation.END);
    }
}
