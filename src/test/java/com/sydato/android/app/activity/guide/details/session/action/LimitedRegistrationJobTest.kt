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
 * J13: a limited session is registered for from its details' footer and unregistered; from the
 * schedule row, LimitedRegistrationHelper shows the outcomes. The stand-in keeps the capacity.
 */
@RunWith(RobolectricTestRunner::class)
class LimitedRegistrationJobTest {

    private fun registrations(status: String) = FromStart.backend.store()
        .find("session-registrations") { it.get("session").asString == "101" && it.get("status").asString == status }

    private fun rowButton(day: View, name: String): SessionAlertButton {
        var row = FromStart.viewWithText(day, name)!!
        while (row.id != R.id.scheduleItemRow) row = row.parent as View
        return FromStart.viewsOf<SessionAlertButton>(row).single()
    }

    @Test
    fun aLimitedSessionIsRegisteredForAndUnregistered() {
        SignInFromStart.signIn()
        val schedule = ScheduleGuide.openSchedule(34L) { ScheduleGuide.limited(it, 34L, 101L, capacity = 5) }
        val details = schedule.openSession("Keynote")
        val root = details.window.decorView
        assertTrue(shows(root, "Register"))

        FromStart.click(root, "Register")
        pressDialogButton("Done")
        assertTrue(shows(root, "You are registered"))
        assertEquals(1, registrations("registered").size)

        FromStart.click(root, "Unregister")
        pressDialogButton("Unregister")
        assertTrue(shows(root, "Register"))

        // Again from the schedule's row: the helper's confirmation, then the row shows it held.
        val day = ScheduleGuide.shownDay(schedule)
        rowButton(day, "Keynote").performClick()
        pressDialogButton("Done")
        assertTrue(waitUntil { rowButton(ScheduleGuide.shownDay(schedule), "Keynote").imageView.state == SessionAlertImageView.State.REGISTERED })
    }

    @Test
    fun aFullSessionGoesToTheWaitlist() {
        SignInFromStart.signIn()
        val schedule = ScheduleGuide.openSchedule(35L) { ScheduleGuide.limited(it, 35L, 101L, capacity = 1) }
        FromStart.backend.store().insert("session-registrations", JsonObject().apply {
            addProperty("session", "101")
            addProperty("status", "registered")
            addProperty("user", "someone else")
        })

        rowButton(ScheduleGuide.shownDay(schedule), "Keynote").performClick()
        pressDialogButton("Join waitlist")
        pressDialogButton("OK")
        assertEquals(1, registrations("waitlisted").size)
        assertTrue(waitUntil { rowButton(ScheduleGuide.shownDay(schedule), "Keynote").imageView.state == SessionAlertImageView.State.PENDING })

        val details = schedule.openSession("Keynote")
        FromStart.click(details.window.decorView, "Leave waitlist")
        pressDialogButton("Leave waitlist")
        assertTrue(shows(details.window.decorView, "Register"))
    }
}
