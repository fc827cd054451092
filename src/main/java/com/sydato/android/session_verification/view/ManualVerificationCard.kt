/*
 * A user card that slides in and out with spring animations and passes its clicks and animation
 * events to a ManualVerificationCardPresenter. The presenter is built from the app resources
 * unless one is injected, and it holds both listeners, which the card's properties only proxy. The
 * presenter drives the card through the View methods for title, subtitle, avatar, action text,
 * loading, danger styling, show and hide, and the card reports clicks, hide completion and
 * visibility progress back to it.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenter
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenterContract
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.component.ComponentActionableUserCard
import com.sydato.util.math.clamp

class ManualVerificationCard : ComponentActionableUserCard,
    ManualVerificationCardPresenter.View,
    ManualVerificationCardPresenterContract {

    var actionListener: ManualVerificationCardPresenter.ActionListener?
        get() = presenter.actionListener
        set(value) { presenter.actionListener = value }

    var visibilityListener: ScanCardVisibilityListener?
        get() = presenter.cardVisibilityListener
        set(value) { presenter.cardVisibilityListener = value }

    companion object {
        fun makePresenter(context: Context): ManualVerificationCardPresenter {
            return ManualVerificationCardPresenter(ResourceStrings(context.resources))
        }
    }

    private var springAnimation: SpringAnimation? = null

    /**
     * Distance the card slides down to be fully hidden; the cast throws unless the layout params
     * are MarginLayoutParams.
     */
    val heightWithMargin: Float
        get() = height.toFloat() + (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    val presenter: ManualVerificationCardPresenter

    constructor(context: Context, attrs: AttributeSet?, presenter: ManualVerificationCardPresenter): super(context, attrs) {
        this.presenter = presenter
        // Gives the presenter this card as its target for the View calls.
        this.presenter.view = this

        action.setOnClickListener { this.onAction() }
        closeButton.setOnClickListener { this.onClose() }
    }

    constructor(context: Context, attrs: AttributeSet?): this(
        context, attrs, makePresenter(context)
    )

    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        // Cancelling the running spring lets a hide interrupt a show mid-flight; a cancelled
        // hide's end listener sees canceled as true, so it never calls onComplete or onHidden.
        springAnimation?.cancel()

        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, heightWithMargin)
        springAnimation!!.spring = SpringForce().apply {
            finalPosition = heightWithMargin
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            stiffness = 700f
        }

        springAnimation!!.addEndListener { _, canceled, _, _ ->
            if (!canceled) {
                onComplete()
                onHidden(userInitiated = userInitiated)
            }
        }

        // Maps translation to visibility: with heightWithMargin 200, a translation of 50 gives 1 -
        // 0.25 = 0.75, and any overshoot is clamped into 0 to 1.
        springAnimation!!.addUpdateListener { _, progress, _ ->
            onVisibilityChanged(clamp(1 - progress / heightWithMargin, 0f, 1f))
        }

        springAnimation!!.start()
    }

    override fun setAction(action: String) {
        this.action.text = action
    }

    override fun setAvatar(user: ScanAttendeeUser) {
        userAvatar.setScanAttendeeUser(user)
    }

    override fun setDangerButton(danger: Boolean) {
        action.setDanger(danger)
    }

    override fun setLoading(loading: Boolean) {
        action.setLoading(loading, true)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        this.subtitle.text = subtitle
    }

    override fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    override fun show(response: ScanAttendeeResponse) {
        presenter.show(response)
    }

    override fun showError() {
        // The snackbar is attached from this card, so it shows in whatever layout hosts it.
        Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
    }

    override fun show() {
        springAnimation?.cancel()
        // Unlike hide, no end listener is added, so the presenter learns of the slide-in only
        // through visibility updates, which clamp at 1 while the low-bouncy spring overshoots
        // above its rest position.
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f)
        springAnimation!!.spring = SpringForce().apply {
            finalPosition = 0f
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = 700f
        }

        springAnimation!!.addUpdateListener { _, progress, _ ->
            onVisibilityChanged(clamp(1 - progress / heightWithMargin, 0f, 1f))
        }

        springAnimation!!.start()
    }

    override fun onAction() {
        presenter.onAction()
    }

    override fun onClose() {
        presenter.onClose()
    }

    override fun onHidden(userInitiated: Boolean) {
        presenter.onHidden(userInitiated)
    }

    override fun onLoadingComplete() {
        presenter.onLoadingComplete()
    }

    override fun onLoadingStarted() {
        presenter.onLoadingStarted()
    }

    override fun onVisibilityChanged(progress: Float) {
        presenter.onVisibilityChanged(progress)
    }
}
