/*
 * Draws the card in code and leaves its content to AutomaticVerificationCardPresenter. The
 * presenter gets this card as its view when the card is built, so the setters, show() and
 * hide(userInitiated, ...) are there for it to call. show(response), hide(onComplete) and the
 * listener callbacks forward straight to the presenter. Appearing and disappearing are instant
 * visibility changes that report progress 1 or 0. A tap counts as a fling only while gestures are
 * enabled.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenter
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenterContract
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.component.CircularUserImageView
import com.sydato.util.DimensionUtil

/**
 * The card for a scan the server verified by itself (or a manual change just made): the attendee,
 * whether they are now attending, and it closes by itself after a moment or when tapped.
 */
class AutomaticVerificationCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AutomaticVerificationCardPresenter.View, AutomaticVerificationCardPresenterContract {

    val presenter = AutomaticVerificationCardPresenter(ResourceStrings(resources), HandlerWrapper()).also { it.view = this }

    private val avatar = CircularUserImageView(context, null)
    private val nameView = TextView(context)
    private val subtitleView = TextView(context)
    private val indicator = AttendanceIndicator(context, null)
    /**
     * This is false until the presenter enables it, and taps are ignored until then.
     */
    private var gesturesEnabled = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = DimensionUtil.dpToPx(context, 16f)
        setPadding(padding, padding, padding, padding)
        val size = DimensionUtil.dpToPx(context, 48f)
        addView(avatar, LayoutParams(size, size))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        nameView.textSize = 18f
        texts.addView(nameView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        // The indicator is half the avatar size: 24dp beside the 48dp avatar.
        addView(indicator, LayoutParams(size / 2, size / 2))
        // The card is hidden from the start, so nothing shows until show() is called.
        visibility = GONE
        // Reports the fling first, then hides as user-initiated with nothing left to run on
        // completion.
        setOnClickListener { if (gesturesEnabled) { presenter.onUserFling(); hide(true) {} } }
    }

    /**
     * Hides at once. Progress 0 is reported after the card is already gone, the caller's
     * onComplete runs next, and the presenter hears onHidden last, with userInitiated passed
     * through.
     */
    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        visibility = GONE
        onVisibilityChanged(0f)
        onComplete()
        onHidden(userInitiated)
    }

    override fun setAttendanceIcon(attending: Boolean) {
        indicator.setAttending(attending)
    }

    override fun setAvatar(user: ScanAttendeeUser) {
        avatar.setScanAttendeeUser(user)
    }

    override fun setGesturesEnabled(enableGestures: Boolean) {
        gesturesEnabled = enableGestures
    }

    override fun setName(title: CharSequence) {
        nameView.text = title
    }

    override fun setSubtitle(subtitle: CharSequence) {
        subtitleView.text = subtitle
    }

    /**
     * Mirrors hide without animation: the card becomes visible, progress 1 is reported, and the
     * enter is reported complete at once.
     */
    override fun show() {
        visibility = VISIBLE
        onVisibilityChanged(1f)
        onEnterComplete()
    }

    override fun hide(onComplete: () -> Unit) = presenter.hide(onComplete)

    override fun onEnterComplete() = presenter.onEnterComplete()

    override fun onUserFling() = presenter.onUserFling()

    override fun show(response: ScanAttendeeResponse) = presenter.show(response)

    override fun onHidden(userInitiated: Boolean) = presenter.onHidden(userInitiated)

    override fun onVisibilityChanged(progress: Float) = presenter.onVisibilityChanged(progress)
}
