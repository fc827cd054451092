/*
 * Drives the manual and automatic verification card presenters through fake views and checks what
 * they pass back to those views. The manual test feeds successive scan responses to one presenter
 * and reads the last action, subtitle and danger flag that ManualView captured. The automatic test
 * swaps in a handler that only queues posted runnables, so the auto-dismiss timer fires only when
 * the test runs it. Because removeCallbacks drops a runnable from that queue, the test can also
 * prove that a cancelled timer leaves nothing pending.
 */
package com.sydato.android.session_verification.presenter

import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What staff are offered after a scan, and when the verified card closes itself. */
@RunWith(RobolectricTestRunner::class)
class VerificationCardPresenterTest {
    /**
     * Real app resources from Robolectric, so the expected button labels come from the same string
     * table that ResourceStrings hands to the presenters.
     */
    private val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources
    private val strings = ResourceStrings(resources)

    /**
     * Builds responses that differ only in state; the first name "Ann" is what the subtitle must
     * quote, and the other user and capacity numbers stay fixed.
     */
    private fun response(state: String) =
        ScanAttendeeResponse(state, ScanAttendeeUser("Ann", "Lee", 9, null, "ann@example.com"), SessionCapacityUpdate(10, 3), 4)

    /**
     * Keeps only the last value passed to each captured setter. hide runs onComplete at once, so
     * anything the presenter chains after hiding still runs.
     */
    private class ManualView : ManualVerificationCardPresenter.View {
        var shownAction = ""; var shownSubtitle: CharSequence = ""; var danger = false
        override fun hide(userInitiated: Boolean, onComplete: () -> Unit) = onComplete()
        override fun setAction(action: String) { shownAction = action }
        override fun setDangerButton(danger: Boolean) { this.danger = danger }
        override fun setAvatar(user: ScanAttendeeUser) {}
        override fun setLoading(loading: Boolean) {}
        override fun setTitle(title: CharSequence) {}
        override fun setSubtitle(subtitle: CharSequence) { shownSubtitle = subtitle }
        override fun show() {}
        override fun showError() {}
    }

    @Test
    fun unregisteredAttendeeCanBeVerifiedAnywayAndAVerifiedOneDeleted() {
        val view = ManualView()
        val presenter = ManualVerificationCardPresenter(strings).also { it.view = view }

        // An unregistered scan into a full session must offer the verify-anyway action, name the
        // attendee by first name only, and leave the button without danger styling.
        presenter.show(response("UNREGISTERED_AND_SESSION_FULL"))
        assertEquals(resources.getString(R.string.VERIFY_ANYWAY), view.shownAction)
        assertEquals("Ann is not registered and the session is full.", view.shownSubtitle)
        assertFalse(view.danger)

        // Reuses the same presenter, so the second scan must overwrite the action and turn danger
        // on rather than keep the first scan's state.
        presenter.show(response("ALREADY_VERIFIED"))
        assertEquals(resources.getString(R.string.DELETE_RECORD), view.shownAction)
        assertTrue(view.danger)
    }

    @Test
    fun verifiedCardDismissesItselfUnlessTheUserTakesIt() {
        val posted = mutableListOf<Runnable>()
        // The delay argument is ignored and nothing runs on its own; time passes only when the
        // test takes a runnable from the list and runs it.
        val handler = object : HandlerWrapper() {
            override fun postDelayed(runnable: Runnable, delayMillis: Long) { posted += runnable }
            // Removal is by identity, so the list empties only if the presenter cancels with the
            // same Runnable object it posted.
            override fun removeCallbacks(runnable: Runnable) { posted -= runnable }
        }
        var hides = 0
        val presenter = AutomaticVerificationCardPresenter(strings, handler)
        presenter.view = object : AutomaticVerificationCardPresenter.View {
            override fun hide(userInitiated: Boolean, onComplete: () -> Unit) { hides++; onComplete() }
            override fun setAttendanceIcon(attending: Boolean) {}
            override fun setAvatar(user: ScanAttendeeUser) {}
            override fun setGesturesEnabled(enableGestures: Boolean) {}
            override fun setName(title: CharSequence) {}
            override fun setSubtitle(subtitle: CharSequence) {}
            override fun show() {}
        }

        presenter.show(response("AUTO_VERIFIED"))
        // The timer is expected to be posted once the enter animation completes. Running the first
        // queued runnable stands for the timeout firing, which must hide the card exactly once.
        presenter.onEnterComplete()
        posted.removeAt(0).run()
        assertEquals(1, hides)

        // A second enter posts a fresh timer. The fling must cancel it, so the queue ends up empty
        // rather than holding a timer that would hide the card later.
        presenter.onEnterComplete()
        presenter.onUserFling()
        assertTrue(posted.isEmpty())
    }
}
