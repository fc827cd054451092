/*
 * Drives a card that shows the result of an automatic verification: avatar, name, a verified or
 * deleted subtitle, and an attending icon. show() fills the view and shows it. Once the view
 * reports onEnterComplete, gestures are enabled and a timed dismiss is posted. A user fling or a
 * user-initiated hide removes that pending dismiss, and hide progress and completion go to
 * cardVisibilityListener. view is lateinit and must be assigned before show or hide.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class AutomaticVerificationCardPresenter(
    private val strings: Strings,
    private val handler: HandlerWrapper) : AutomaticVerificationCardPresenterContract {

    /**
     * The delay handed to handler.postDelayed before the card hides itself.
     */
    private val DISMISS_DURATION: Long = 3000

    lateinit var scanAttendeeResponse: ScanAttendeeResponse

    /**
     * A single instance is kept so that removeCallbacks cancels the exact runnable that
     * postDelayed queued. It calls hide with the contract's default no-op callback.
     */
    private var dismissRunnable = Runnable {
        hide()
    }

    lateinit var view: View

    var cardVisibilityListener: ScanCardVisibilityListener? = null

    /**
     * The icon shows attending for every state except UNVERIFIED, which pairs with the
     * record-deleted subtitle.
     */
    private fun getIconStateForState(state: ScanAttendeeResponse.State) = when (state) {
        ScanAttendeeResponse.State.UNVERIFIED -> false
        else -> true
    }

    /**
     * Any state other than the three listed gets an empty subtitle.
     */
    private fun getSubtitleForState(state: ScanAttendeeResponse.State) = when (state) {
        ScanAttendeeResponse.State.VERIFIED,
        ScanAttendeeResponse.State.AUTO_VERIFIED -> strings.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED)
        ScanAttendeeResponse.State.UNVERIFIED -> strings.getString(R.string.ATTENDANCE_RECORD_DELETED)
        else -> ""
    }

    private fun setViewState(attendee: ScanAttendeeUser, state: ScanAttendeeResponse.State) = with(view) {
        setAvatar(attendee)

        val name = UserUtil.getName(attendee.firstName, attendee.lastName)
        setName(name)

        setSubtitle(getSubtitleForState(state))
        setAttendanceIcon(getIconStateForState(state))
    }

    override fun hide(onComplete: () -> Unit) {
        // Hides started here, whether from the timer or from a caller, are passed to the view as
        // not user-initiated.
        view.hide(false, {
            onComplete()
        })
    }

    /**
     * Gestures and the dismiss countdown both start only after the enter animation finishes.
     */
    override fun onEnterComplete() {
        view.setGesturesEnabled(true)
        handler.postDelayed(dismissRunnable, DISMISS_DURATION)
    }

    /**
     * Gestures are turned off on every hide. The pending dismiss is removed only when the user hid
     * the card, and the listener hears about both kinds of hide.
     */
    override fun onHidden(userInitiated: Boolean) {
        view.setGesturesEnabled(false)
        if (userInitiated) {
            handler.removeCallbacks(dismissRunnable)
        }
        cardVisibilityListener?.onHidden(userInitiated)
    }

    /**
     * The user's fling takes over dismissal, so the timed hide is cancelled.
     */
    override fun onUserFling() {
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onVisibilityChanged(progress: Float) {
        cardVisibilityListener?.onVisibilityChanged(progress)
    }

    /**
     * The response is stored before the view is updated and shown.
     */
    override fun show(response: ScanAttendeeResponse) {
        scanAttendeeResponse = response
        setViewState(response.attendee, response.state)
        view.show()
    }

    interface View {
        fun hide(userInitiated: Boolean, onComplete: () -> Unit)
        fun setAttendanceIcon(attending: Boolean)
        fun setAvatar(user: ScanAttendeeUser)
        fun setGesturesEnabled(enableGestures: Boolean)
        fun setName(title: CharSequence)
        fun setSubtitle(subtitle: CharSequence)
        fun show()
    }

}
