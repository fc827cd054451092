/*
 * Drives a signed-in user through registering for capacity-limited sessions, from the session
 * details screen and from the schedule row's button. Each test builds its schedule with
 * ScheduleGuide, acts through the UI and confirms dialogs in order with pressDialogButton. It then
 * checks both the on-screen text or row icon state and the "session-registrations" records in the
 * backend store. The full-session tests put another user's registration in the store first, so a
 * capacity of 1 is already used up. The last test gives two sessions overlapping times both
 * locally and on the server, so registering for the second triggers the conflict dialogs.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.view.View
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.app.FromStart.texts
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.ScheduleGuide.shows
import com.sydato.android.schedule.ScheduleGuide.waitUntil
import com.sydato.android.schedule.openSession
import com.sydato.android.schedule.pressDialogButton
import com.sydato.android.view.SessionAlertButton
import com.sydato.android.view.SessionAlertImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A limited session is registered for from its details' footer and unregistered; from the
 * schedule row, LimitedRegistrationHelper shows the outcomes. The stand-in keeps the capacity.
 */
@RunWith(RobolectricTestRunner::class)
class LimitedRegistrationJobTest {

    /**
     * Returns the backend records for session "101" whose status matches exactly. A test asserts
     * that the list is empty or has one entry, so a duplicate record shows up as a failure.
     */
    private fun registrations(status: String) = FromStart.backend.store()
        .find("session-registrations") { it.get("session").asString == "101" && it.get("status").asString == status }

    /**
     * Finds the alert button in the schedule row that shows the given session name. It needs the
     * name to be on screen (!!) and exactly one SessionAlertButton in that row (single()).
     */
    private fun rowButton(day: View, name: String): SessionAlertButton {
        var row = FromStart.viewWithText(day, name)!!
        // Climbs from the matched text view through its parents until it reaches the row
        // container, so a match nested at any depth inside the row still works.
        while (row.id != R.id.scheduleItemRow) row = row.parent as View
        return FromStart.viewsOf<SessionAlertButton>(row).single()
    }

    @Test
    fun aLimitedSessionIsRegisteredForAndUnregistered() {
        SignInFromStart.signIn()
        // The capacity of 5 leaves seats free, so "Register" leads straight to the "Done"
        // confirmation and no waitlist is offered.
        val schedule = ScheduleGuide.openSchedule(34L) { ScheduleGuide.limited(it, 34L, 101L, capacity = 5) }
        val details = schedule.openSession("Keynote")
        val root = details.window.decorView
        assertTrue(shows(root, "Register"))

        FromStart.click(root, "Register")
        pressDialogButton("Done")
        assertTrue(shows(root, "You are registered"))
        // The server side must hold exactly one "registered" record after the single registration.
        assertEquals(1, registrations("registered").size)

        FromStart.click(root, "Unregister")
        pressDialogButton("Unregister")
        assertTrue(shows(root, "Register"))
        // The seat is given back on the stand-in.
        assertTrue(waitUntil { registrations("registered").isEmpty() })

        // Again from the schedule's row: the helper's confirmation, then the row shows it held.
        val day = ScheduleGuide.shownDay(schedule)
        // The day view is fetched again after the details-screen round trip, so the row shows the
        // state left by the unregistration.
        rowButton(day, "Keynote").performClick()
        pressDialogButton("Done")
        // The row is looked up again on each poll instead of reusing `day`, so each check reads
        // the day view shown at that moment.
        assertTrue(waitUntil { rowButton(ScheduleGuide.shownDay(schedule), "Keynote").imageView.state == SessionAlertImageView.State.REGISTERED })
    }

    @Test
    fun aFullSessionGoesToTheWaitlist() {
        SignInFromStart.signIn()
        // A capacity of 1 plus the record inserted below leaves no free seat, so the row button
        // offers the waitlist instead of a registration.
        val schedule = ScheduleGuide.openSchedule(35L) { ScheduleGuide.limited(it, 35L, 101L, capacity = 1) }
        // Another user's registration counts against the capacity. Its status string must be
        // "registered" to use up the seat.
        FromStart.backend.store().insert("session-registrations", JsonObject().apply {
            addProperty("session", "101")
            addProperty("status", "registered")
            addProperty("user", "someone else")
        })

        rowButton(ScheduleGuide.shownDay(schedule), "Keynote").performClick()
        // The order matters: the waitlist offer comes first, then the acknowledgement closed with
        // "OK".
        pressDialogButton("Join waitlist")
        pressDialogButton("OK")
        assertEquals(1, registrations("waitlisted").size)
        // A waitlisted session shows the PENDING icon state, not REGISTERED.
        assertTrue(waitUntil { rowButton(ScheduleGuide.shownDay(schedule), "Keynote").imageView.state == SessionAlertImageView.State.PENDING })
    }

    @Test
    fun aFullSessionIsWaitlistedFromItsDetailsAndLeft() {
        SignInFromStart.signIn()
        val schedule = ScheduleGuide.openSchedule(2402L) { ScheduleGuide.limited(it, 2402L, 101L, capacity = 1) }
        FromStart.backend.store().insert("session-registrations", JsonObject().apply {
            addProperty("session", "101")
            addProperty("status", "registered")
            addProperty("user", "someone else")
        })
        val root = schedule.openSession("Keynote").window.decorView
        FromStart.click(root, "Register")
        pressDialogButton("Join waitlist")
        pressDialogButton("OK")
        // After it joins the waitlist, the details footer swaps "Register" for "Leave waitlist".
        assertTrue(shows(root, "Leave waitlist"))
        assertEquals(1, registrations("waitlisted").size)

        FromStart.click(root, "Leave waitlist")
        // The dialog's confirming button carries the same label as the footer action.
        pressDialogButton("Leave waitlist")
        assertTrue(shows(root, "Register"))
        // Leaving is confirmed on the server once no "waitlisted" record for 101 remains. It is
        // polled because it may arrive after the screen updates.
        assertTrue(waitUntil { registrations("waitlisted").isEmpty() })
    }

    @Test
    fun registeringAnywayDropsTheSessionTheServerCleared() {
        SignInFromStart.signIn()
        val day = ScheduleGuide.DAY_1
        val schedule = ScheduleGuide.openSchedule(2403L) {
            ScheduleGuide.limited(it, 2403L, 101L, capacity = 5)
            ScheduleGuide.limited(it, 2403L, 102L, capacity = 5)
            // The workshop overlaps the keynote (9:00 to 10:00), here and on the stand-in.
            it.guideEventDao.load(102L).apply { guideZonedStartTimeString = "$day 09:30:00"; guideZonedEndTimeString = "$day 10:30:00" }.update()
        }
        val store = FromStart.backend.store()
        // Turns a time of day on `day` into epoch milliseconds read as UTC. For example, "09:00"
        // becomes midnight UTC of that day plus 9 × 3,600,000 ms.
        fun millis(time: String) = java.time.LocalDateTime.parse("${day}T$time").toInstant(java.time.ZoneOffset.UTC).toEpochMilli()
        // Rewrites the server's session records with the same overlapping hours as the local
        // guide: 101 runs 09:00–10:00 and 102 runs 09:30–10:30. Otherwise the server would not see
        // a conflict.
        for ((id, times) in mapOf("101" to ("09:00" to "10:00"), "102" to ("09:30" to "10:30"))) {
            // Each session record is removed and reinserted with new start and end fields.
            // single() requires exactly one stored record per id.
            store.insert("sessions", store.remove("sessions") { it.get("id").asString == id }.single().apply {
                addProperty("start", millis(times.first))
                addProperty("end", millis(times.second))
            })
        }
        val keynote = schedule.openSession("Keynote").window.decorView
        FromStart.click(keynote, "Register")
        pressDialogButton("Done")
        assertTrue(shows(keynote, "You are registered"))

        val workshop = schedule.openSession("Workshop").window.decorView
        FromStart.click(workshop, "Register")
        // Dialogs in order: "Add anyway" accepts the local schedule overlap, "Register anyway"
        // accepts the registration conflict, and "Done" closes the confirmation.
        pressDialogButton("Add anyway")
        pressDialogButton("Register anyway")
        pressDialogButton("Done")
        assertTrue(shows(workshop, "You are registered"))
        // Only 102 is left in the store, so registering anyway removed the keynote's registration
        // on the server.
        assertEquals(listOf("102"), store.find("session-registrations") { true }.map { it.get("session").asString })
        // The keynote the server dropped is open to register again.
        assertTrue(shows(schedule.openSession("Keynote").window.decorView, "Register"))
    }
}
