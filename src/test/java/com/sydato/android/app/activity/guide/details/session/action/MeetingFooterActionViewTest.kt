/*
 * Checks the meeting footer view with Robolectric. It is given invite states through update() and
 * inspected for which action section is visible. A footer attached as an activity's content view
 * gets state built by `state`, in which only the owner flag changes. One test flips the same view
 * from owner to invitee and then passes null. The other records DimOverlayEvent posts on the
 * default EventBus: it checks that opening the invitee speed dial asks for dimming and that an
 * overlay tap undoes it.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.schedule.details.model.MeetingInviteFooterUIState
import com.sydato.android.schedule.details.model.MeetingInviteOwnerUI
import com.sydato.ui.component.dimoverlay.DimOverlayEvent
import com.sydato.ui.component.dimoverlay.OverlayClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingFooterActionViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // Attached to the window, so it is registered on the event bus.
    private val footer = MeetingFooterActionView(activity, Robolectric.buildAttributeSet().build())
        .also { activity.setContentView(it) }

    /**
     * Builds a pending invite with no-op callbacks. Only isOwner changes between calls, so any
     * visibility difference comes from that flag alone.
     */
    private fun state(isOwner: Boolean) = MeetingInviteFooterUIState(
        isOwner = isOwner,
        meetingInviteOwnerUI = MeetingInviteOwnerUI.Owner("Ada Lovelace", "Ada", null),
        userMeetingInvitationStatus = "pending",
        onEditClicked = {}, onDeleteClicked = {}, onAcceptClicked = {}, onDeclineClicked = {},
    )

    /**
     * Reads the visibility of a child of the footer by id. It fails if the id is not inside the
     * footer's layout.
     */
    private fun visibility(id: Int) = footer.findViewById<View>(id).visibility

    @Test
    fun ownerAndInviteeSeeTheirOwnSectionsAndANullStateHidesTheFooter() {
        footer.update(state(isOwner = true))
        assertEquals(View.VISIBLE, visibility(R.id.is_owner_actions))
        assertEquals(View.GONE, visibility(R.id.is_invitee_actions))

        // The same view switches over on a later update.
        footer.update(state(isOwner = false))
        assertEquals(View.GONE, visibility(R.id.is_owner_actions))
        assertEquals(View.VISIBLE, visibility(R.id.is_invitee_actions))
        assertEquals("Ada Lovelace", footer.findViewById<TextView>(R.id.organizer_text).text.toString())

        footer.update(null)
        // A null state hides the whole footer view, not just its sections.
        assertEquals(View.GONE, footer.visibility)
    }

    /**
     * Subscriber that keeps every shouldDim value in the order posted, so the test can check both
     * the sequence and the count of dim requests.
     */
    class DimRecorder {
        val dims = mutableListOf<Boolean>()

        @Subscribe
        fun onEvent(event: DimOverlayEvent) {
            dims.add(event.shouldDim)
        }
    }

    @Test
    fun openingTheInviteeMenuDimsTheScreenAndAnOverlayTapClosesItAgain() {
        val recorder = DimRecorder()
        // Registered on the default bus, the same one the attached footer uses. It must be
        // unregistered in `finally` so it does not stay subscribed after the test.
        EventBus.getDefault().register(recorder)
        try {
            footer.update(state(isOwner = false))
            // Opening the invitee menu should post a dim request (true).
            footer.findViewById<MeetingStatusSpeedDialView>(R.id.meeting_status_speed_dial).toggle()
            // An overlay tap is sent the way the overlay would send it; the footer reacts by
            // posting an undim (false).
            EventBus.getDefault().post(OverlayClickEvent())
            // Exactly two events, in this order. An extra or repeated post would fail here.
            assertEquals(listOf(true, false), recorder.dims)
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
    }
}
