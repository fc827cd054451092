/*
 * Drives a card shown when a scan result needs a manual decision, setting its title, subtitle,
 * action text and button style from the response state. show() stores the response, fills the view
 * and shows it. The action button is forwarded to actionListener, and hide progress goes to
 * cardVisibilityListener. The owner reports when loading starts and ends so the view can show
 * progress. view is lateinit and must be assigned before show, onClose or hide.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class ManualVerificationCardPresenter(
        private val strings: Strings): ManualVerificationCardPresenterContract {

    /**
     * Implemented by the owner to carry out the card's single action, labelled either verify
     * anyway or delete record.
     */
    interface ActionListener {
        fun onManualVerificationCardAction()
    }

    /**
     * Holds the most recent response passed to show. Reading it before any show throws, because it
     * is lateinit.
     */
    lateinit var response: ScanAttendeeResponse

    lateinit var view: View

    var actionListener: ActionListener? = null

    var cardVisibilityListener: ScanCardVisibilityListener? = null

    /**
     * Every state that blocks normal verification offers the verify-anyway action. This when has
     * no else and lists each State constant, so adding a constant to the enum forces a choice
     * here.
     */
    private fun getActionTextForState(state: ScanAttendeeResponse.State) = when (state) {
        ScanAttendeeResponse.State.REGISTERED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_NOT_FULL,
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL,
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_NOT_FULL,
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_NOT_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
        // An already-verified attendee gets a delete action instead, and getDangerStatusForState
        // styles that button as dangerous.
        ScanAttendeeResponse.State.ALREADY_VERIFIED -> strings.getString(R.string.DELETE_RECORD)
        // States that need no manual decision get empty action text.
        ScanAttendeeResponse.State.AUTO_VERIFIED,
        ScanAttendeeResponse.State.VERIFIED,
        ScanAttendeeResponse.State.UNVERIFIED -> ""
    }

    /**
     * Only ALREADY_VERIFIED, the delete case, gets the danger style.
     */
    private fun getDangerStatusForState(state: ScanAttendeeResponse.State) = when (state) {
        ScanAttendeeResponse.State.ALREADY_VERIFIED -> true
        else -> false
    }

    /**
     * Most subtitles are formatted with the display first name. The registered-and-full subtitle
     * and the shared not-invited and revoked subtitle take no argument.
     */
    private fun getSubtitleForState(state: ScanAttendeeResponse.State, firstName: String) = when (state) {
        ScanAttendeeResponse.State.REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_SUBTITLE)
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_FULL_SUBTITLE, firstName)
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_SUBTITLE, firstName)
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_SUBTITLE, firstName)
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_SUBTITLE, firstName)
        // The not-invited and revoked states share one subtitle whether or not the session is
        // full, and only their titles differ.
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_NOT_FULL,
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_FULL,
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_NOT_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED)
        ScanAttendeeResponse.State.ALREADY_VERIFIED -> strings.getString(R.string.SCAN_ALREADY_VERIFIED_SUBTITLE, firstName)
        ScanAttendeeResponse.State.AUTO_VERIFIED,
        ScanAttendeeResponse.State.VERIFIED,
        ScanAttendeeResponse.State.UNVERIFIED -> ""
    }

    /**
     * Unlike the subtitle, each blocking state has its own title, including the four not-invited
     * and revoked variants, and no title uses the attendee's name.
     */
    private fun getTitleForState(state: ScanAttendeeResponse.State) = when (state) {
        ScanAttendeeResponse.State.REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE)
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_FULL_TITLE)
        ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_TITLE)
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_TITLE)
        ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_TITLE)
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_FULL)
        ScanAttendeeResponse.State.NOT_INVITED_AND_SESSION_NOT_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_NOT_FULL)
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_FULL)
        ScanAttendeeResponse.State.REVOKED_AND_SESSION_NOT_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_NOT_FULL)
        ScanAttendeeResponse.State.ALREADY_VERIFIED -> strings.getString(R.string.SCAN_ALREADY_VERIFIED_TITLE)
        ScanAttendeeResponse.State.AUTO_VERIFIED,
        ScanAttendeeResponse.State.VERIFIED,
        ScanAttendeeResponse.State.UNVERIFIED -> ""
    }

    /**
     * Sets avatar, title, subtitle, action and button style on every show, so none of these keeps
     * text from an earlier response. The loading state is left as it was.
     */
    private fun setViewState(attendee: ScanAttendeeUser, state: ScanAttendeeResponse.State) = with(view) {
        setAvatar(attendee)
        setTitle(getTitleForState(state))

        // The subtitle uses a display first name computed from both the first and last name.
        val firstNameForDisplay = UserUtil.getFirstNameForDisplay(attendee.firstName, attendee.lastName)
        setSubtitle(getSubtitleForState(state, firstNameForDisplay))

        setAction(getActionTextForState(state))
        setDangerButton(getDangerStatusForState(state))
    }

    /**
     * Lets the owner decide whether this hide counts as user-initiated and pass its own completion
     * callback.
     */
    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        view.hide(userInitiated, onComplete)
    }

    override fun onAction() {
        actionListener?.onManualVerificationCardAction()
    }

    /**
     * The close button hides the card as user-initiated with an empty completion callback.
     */
    override fun onClose() {
        view.hide(true){
        }
    }

    /**
     * This card has no dismiss timer, so a hide is only forwarded to the listener.
     */
    override fun onHidden(userInitiated: Boolean) {
        cardVisibilityListener?.onHidden(userInitiated)
    }

    /**
     * The owner calls this and onLoadingStarted around the action, and they map directly to
     * view.setLoading.
     */
    override fun onLoadingComplete() {
        view.setLoading(false)
    }

    override fun onLoadingStarted() {
        view.setLoading(true)
    }

    override fun onVisibilityChanged(progress: Float) {
        cardVisibilityListener?.onVisibilityChanged(progress)
    }

    /**
     * The response is stored before the view is updated and shown, so actionListener can read it
     * during the action.
     */
    override fun show(response: ScanAttendeeResponse) {
        this.response = response
        setViewState(response.attendee, response.state)
        view.show()
    }

    interface View {
        fun hide(userInitiated: Boolean, onComplete: () -> Unit)
        fun setAction(action: String)
        fun setDangerButton(danger: Boolean)
        fun setAvatar(user: ScanAttendeeUser)
        fun setLoading(loading: Boolean)
        fun setTitle(title: CharSequence)
        fun setSubtitle(subtitle: CharSequence)
        fun show()
        fun showError()
    }

}
