/*
 * Tests ad hoc meetings end to end against the backend store reached through FromStart.backend.
 * Each test signs in and opens the schedule under a guide id of its own, since guide database
 * sessions last for the whole process. The tests drive the create form, the activities it starts
 * for a result, the date and time dialogs, the details footer and the answer speed dial. Meetings
 * and invitations are seeded in the local database, in the backend store, or by an HTTP post made
 * as another user. Assertions then poll the local DAOs and the store until both reflect the action
 * taken in the UI.
 */
package com.sydato.android.schedule.adhoc

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.app.FromStart.texts
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.ScheduleGuide.shows
import com.sydato.android.schedule.ScheduleGuide.waitUntil
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity
import com.sydato.android.schedule.details.ViewAllGuestActivity
import com.sydato.android.schedule.openSession
import com.sydato.android.schedule.pressDialogButton
import com.sydato.android.schedule.pickDialogItem
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.util.GlobalsUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user creates a meeting from the schedule (location and a guest picked from the
 * stand-in's attendees), sees it on the day and deletes it; an invitee accepts from the footer.
 */
@RunWith(RobolectricTestRunner::class)
class AdhocMeetingJobTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Reloads every ad hoc item each time it is called, so polls read the current rows.
     */
    private fun meetings() = GuidebookDatabase(app).newAppSession().adHocScheduleItemDao.loadAll()

    /** The colour of the answer drawn in [guest]'s row under [root], once it shows there, readable on the row. */
    private fun answerColour(root: android.view.View, guest: String): Int {
        // The guest row is taken to be the status image's grandparent; the first shown image whose
        // row contains the guest's text is used.
        fun image() = FromStart.all(root).filterIsInstance<ImageView>()
            .firstOrNull { it.id == R.id.meeting_status_image && it.isShown && guest in texts(it.parent.parent as android.view.View) }
        assertTrue(waitUntil { image() != null })
        // Bitmap icons are sampled at their centre pixel, and shape drawables give their fill
        // colour; any other drawable type fails the cast.
        val colour = when (val drawn = image()!!.drawable) {
            is BitmapDrawable -> drawn.bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
            else -> (drawn as GradientDrawable).color!!.defaultColor
        }
        // The answer colour must also be readable against whatever is drawn behind the image.
        assertTrue(FromStart.readable(colour, FromStart.colourBehind(image()!!)))
        return colour
    }

    /** Runs [picker] started by [form], then hands its result back to the form. */
    private fun pick(form: androidx.activity.ComponentActivity, picker: (Activity) -> Unit) {
        // The wait peeks so it does not consume the pending request; the next line takes it.
        assertTrue(waitUntil { shadowOf(form).peekNextStartedActivityForResult() != null })
        val request = shadowOf(form).nextStartedActivityForResult
        // The picker class is loaded from the intent's component name, so this works for whichever
        // activity the form started.
        val type = Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java)
        // The picker is built with the form's own intent so it gets the same extras, and setup()
        // drives it to the resumed state.
        val started = org.robolectric.Robolectric.buildActivity(type, request.intent).setup().get()
        picker(started)
        assertTrue(waitUntil { started.isFinishing })
        // Once the picker finishes, its result code and intent are handed back to the form under
        // the original request.
        shadowOf(form).receiveResult(request.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
    }

    private fun newMeeting(guide: Long): CreateAdhocSessionActivity {
        SignInFromStart.signIn()
        val schedule = ScheduleGuide.openSchedule(guide)
        ScheduleGuide.shownDay(schedule)
        // The cast on the next line fails unless options item 3 starts CreateAdhocSessionActivity.
        shadowOf(schedule).clickMenuItem(3)
        return FromStart.next(schedule) as CreateAdhocSessionActivity
    }

    /** Picks [day] of May 2030 in the date dialog that the field [id] opens. */
    private fun pickDate(form: Activity, id: Int, day: Int) {
        form.findViewById<android.view.View>(id).performClick()
        assertTrue(waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.DatePickerDialog })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePickerDialog months are zero-based, so 4 is May.
        dialog.updateDate(2030, 4, day)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        FromStart.settle()
    }

    /** Sets [hour]:00 in the time dialog that the field [id] opens. */
    private fun pickTime(form: Activity, id: Int, hour: Int) {
        form.findViewById<android.view.View>(id).performClick()
        assertTrue(waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is android.app.TimePickerDialog })
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // Minutes are always set to 0, so the field reads the whole hour.
        dialog.updateTime(hour, 0)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        FromStart.settle()
    }

    private fun done(form: Activity) {
        val toolbar = form.findViewById<Toolbar>(R.id.toolbar)
        // The first toolbar item is the save action. aMeetingWithNoTitleIsNotSaved shows it is
        // disabled while the title is blank.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
    }

    @Test
    fun aMeetingIsCreatedWithALocationAndAGuestAndDeleted() {
        // The attendee is keyed to guide 40 by its id written as 40 zero-padded hex digits: 40 is
        // 0x28, giving 38 zeros then "28". account_id 22 is matched later as the invitation's
        // guest_id.
        FromStart.backend.store().insert("attendees", JsonObject().apply {
            addProperty("product_identifier", "%040x".format(40L))
            addProperty("account_id", 22)
            addProperty("first_name", "Grace")
            addProperty("last_name", "Hopper")
            addProperty("company", "Navy")
        })
        val form = newMeeting(40L)
        form.findViewById<EditText>(R.id.title).setText("Coffee")
        // The start is 4 May and the end 5 May, both in the fixture's date range.
        pickDate(form, R.id.startDate, 4)
        pickDate(form, R.id.endDate, 5)
        // From 2 PM, after the day's sessions, whatever the clock's default times.
        pickTime(form, R.id.startTime, 14)
        pickTime(form, R.id.endTime, 15)
        // The LOCATION row starts the location picker for a result, which pick then drives.
        FromStart.control(form.window.decorView, form.getString(R.string.LOCATION)).performClick()
        pick(form) { FromStart.click(it.window.decorView, "Hall A") }
        form.findViewById<EditText>(R.id.conferenceText).setText("https://meet.google.com/abc-defg-hij")
        assertTrue(shows(form.window.decorView, "Hall A"))
        // The row's chevron shows; its words open the guest picker.
        assertTrue(form.findViewById<android.view.View>(R.id.chevron).let { it.isShown && it.width > 0 })
        FromStart.click(form.window.decorView, form.getString(R.string.bind_add_guests))
        pick(form) { picker ->
            assertTrue(picker is AdHocGuestSelectActivity)
            // No attendee matches "Zed", so the picker shows its empty-search text.
            picker.findViewById<EditText>(R.id.guest_search).setText("Zed")
            assertTrue(shows(picker.window.decorView, "No results for Zed"))
            // "Gra" narrows the list to the one attendee, whose row shows the name and the company
            // on two lines.
            picker.findViewById<EditText>(R.id.guest_search).setText("Gra")
            FromStart.click(picker.window.decorView, "Grace Hopper\nNavy")
            FromStart.click(picker.window.decorView, "Done")
        }
        assertTrue(shows(form.window.decorView, "Grace Hopper"))
        done(form)

        // A successful save finishes the form, and the meeting is then stored locally as the only
        // ad hoc item.
        assertTrue(waitUntil { form.isFinishing })
        val meeting = meetings().single()
        assertEquals("Coffee", meeting.title)
        assertEquals("Hall A", meeting.locationName)
        // The item reaches the backend store asynchronously, so the check polls.
        assertTrue(waitUntil { FromStart.backend.store().find("adhoc-schedule-items") { it.get("title")?.asString == "Coffee" }.isNotEmpty() })
        // The guest's invitation is made on the stand-in with the meeting.
        assertTrue(waitUntil { FromStart.backend.store().find("meeting-invitations") { it.get("guest_id").asInt == 22 }.singleOrNull()?.get("status")?.asString == "pending" })

        // The meeting shows on its day; its owner deletes it there.
        val again = ScheduleGuide.reopenSchedule()
        // Last on the day, after its sessions.
        ScheduleGuide.shownDay(again).scrollToPosition(2)
        FromStart.settle()
        val details = again.openSession("Coffee")
        assertTrue(shows(details.window.decorView, "Grace Hopper"))
        // Grace hasn't answered: her row shows it.
        answerColour(details.window.decorView, "Grace Hopper")
        // The owner edits.
        val footer = FromStart.viewsOf<com.sydato.android.app.activity.guide.details.session.action.MeetingFooterActionView>(details.window.decorView).single()
        footer.findViewById<android.view.View>(R.id.edit).performClick()
        val edit = FromStart.next(details) as CreateAdhocSessionActivity
        // The edit form fills in its fields asynchronously, so the title is polled before it is
        // changed.
        assertTrue(waitUntil { edit.findViewById<EditText>(R.id.title).text.toString() == "Coffee" })
        edit.findViewById<EditText>(R.id.title).setText("Coffee break")
        done(edit)
        // Saving the edit updates the same single meeting instead of adding a second one.
        assertTrue(waitUntil { meetings().single().title == "Coffee break" })
        FromStart.click(details.window.decorView, "Delete")
        // Deleting asks for confirmation, and the meeting is removed only after the dialog's own
        // Delete button is pressed.
        pressDialogButton("Delete")
        assertTrue(waitUntil { meetings().isEmpty() })
    }

    @Test
    fun aMeetingWithNoTitleIsNotSaved() {
        val form = newMeeting(41L)
        // A title of spaces only counts as blank.
        form.findViewById<EditText>(R.id.title).setText("   ")
        FromStart.settle()
        assertFalse(form.findViewById<Toolbar>(R.id.toolbar).menu.getItem(0).isEnabled)
        done(form)
        FromStart.settle()
        // With save disabled, done() neither finishes the form nor stores a meeting.
        assertFalse(form.isFinishing)
        assertTrue(meetings().isEmpty())
    }

    /** A reminder set on a meeting shows its text. */
    @Test
    fun aMeetingReminderShowsItsText() {
        SignInFromStart.signIn()
        // The meeting is owned by the current user and runs 8:00 to 8:30 UTC on day 1, so it shows
        // on the first page.
        GuidebookDatabase(app).newAppSession().adHocScheduleItemDao.insert(AdHocScheduleItem().apply {
            id = 502L
            guideId = 43
            title = "Tea"
            allDay = false
            startTime = DateTime(2030, 5, 4, 8, 0, DateTimeZone.UTC).toDate()
            endTime = DateTime(2030, 5, 4, 8, 30, DateTimeZone.UTC).toDate()
            ownerId = GlobalsUtil.CURRENT_USER!!.id.toLong()
        })
        val details = ScheduleGuide.openSchedule(43L).openSession("Tea")

        FromStart.click(details.window.decorView, "Set alert")
        // The reminder choice comes from a list dialog, and the chosen text then shows on the
        // details screen.
        pickDialogItem("15 minutes before")

        assertTrue(shows(details.window.decorView, "15 minutes before"))
    }

    @Test
    fun anInviteeAcceptsTheMeetingFromItsFooter() {
        SignInFromStart.signIn()
        val me = GlobalsUtil.CURRENT_USER!!.id
        val session = GuidebookDatabase(app).newAppSession()
        // Grace's meeting and Ada's invitation, as synced before this start.
        session.adHocScheduleItemDao.insert(AdHocScheduleItem().apply {
            id = 501L
            guideId = 42
            title = "Lunch"
            allDay = false
            startTime = DateTime(2030, 5, 4, 8, 0, DateTimeZone.UTC).toDate()
            endTime = DateTime(2030, 5, 4, 8, 45, DateTimeZone.UTC).toDate()
            meetingId = 7
            ownerId = 2L
            ownerFirstName = "Grace"
            ownerLastName = "Hopper"
        })
        session.meetingInvitationDao.insert(MeetingInvitation().apply {
            id = 70L
            meetingId = 7
            guestId = me
            guestFirstName = "Ada"
            status = "pending"
        })
        // The same invitation id 70 is also put in the backend store, so accepting it has a row to
        // update there.
        FromStart.backend.store().insert("meeting-invitations", JsonObject().apply {
            addProperty("id", 70)
            addProperty("meeting_id", 7)
            addProperty("guest_id", me)
            addProperty("status", "pending")
        })
        val schedule = ScheduleGuide.openSchedule(42L)
        assertTrue(shows(ScheduleGuide.shownDay(schedule), "Invited by Grace Hopper"))

        val details = schedule.openSession("Lunch")
        // The pending answer's colour is captured to compare with the colour after accepting.
        val pending = answerColour(details.window.decorView, "Ada")
        val dial = FromStart.viewsOf<com.sydato.android.app.activity.guide.details.session.action.MeetingStatusSpeedDialView>(details.window.decorView).single()
        // The speed dial's action items exist only once it is expanded and settled.
        dial.expandFab()
        FromStart.settle()
        val accept = FromStart.viewsOf<com.sydato.ui.component.SpeedDialActionItemView>(dial).first { "Accept" in texts(it) }
        // Each action item holds its own floating button; clicking that button sends the answer.
        FromStart.viewsOf<com.google.android.material.floatingactionbutton.FloatingActionButton>(accept).single().performClick()
        assertTrue(waitUntil { GuidebookDatabase(app).newAppSession().meetingInvitationDao.load(70L).status == "accepted" })
        // find with an always-true filter returns every stored invitation, and single() asserts
        // there is exactly one.
        assertEquals("accepted", FromStart.backend.store().find("meeting-invitations") { true }.single().get("status").asString)

        // Anyone views all guests with their answers, the invitee their own answer too.
        assertTrue(waitUntil { answerOf(details.window.decorView, "Ada") == "ACCEPTED_STATUS" })
        // The all-guests screen has to show the same accepted answer as the details screen.
        details.findViewById<android.view.View>(R.id.viewAllGuestsContainer).performClick()
        val guests = FromStart.next(details)!!
        assertTrue(guests is ViewAllGuestActivity && shows(guests.window.decorView, "Grace Hopper"))
        assertTrue(waitUntil { answerOf(guests.window.decorView, "Ada") == "ACCEPTED_STATUS" })
        // Ada's answer shows apart from an unanswered invitation.
        assertTrue(answerColour(guests.window.decorView, "Ada") != pending)
    }

    /** The answer that the guest row of [name] under [root] shows (its status icon's description). */
    private fun answerOf(root: android.view.View, name: String) = FromStart.all(root)
        .filter { it.id == R.id.meeting_status_image && it.isShown }
        .firstOrNull { name in texts(it.parent.parent as android.view.View) }?.contentDescription?.toString()

    @Test
    fun anInviteeAnswersAMeetingThatCameWithTheSync() {
        SignInFromStart.signIn()
        val me = GlobalsUtil.CURRENT_USER!!.id
        val store = FromStart.backend.store()
        // Grace's device sends her meeting with Ada invited, as its schedule sync does.
        val grace = store.insert("users", JsonObject().apply {
            addProperty("email", "grace@example.org")
            addProperty("first_name", "Grace")
            addProperty("last_name", "Hopper")
        }).get("id").asLong
        val meeting = AdHocScheduleItem().apply {
            id = 1L
            guideId = 2405
            title = "Dinner"
            allDay = false
            startTime = DateTime(2030, 5, 4, 8, 0, DateTimeZone.UTC).toDate()
            endTime = DateTime(2030, 5, 4, 8, 45, DateTimeZone.UTC).toDate()
            ownerId = grace
            updated = 1L
            // The invitation travels inside the meeting, so the post creates both at once.
            invitations = listOf(MeetingInvitation().apply { guestId = me; guestFirstName = "Ada"; status = "pending" })
        }
        // Posting as the owner with a JWT header built from the owner's id puts the meeting on the
        // server the way the owner's own sync would.
        val post = java.net.URL(FromStart.backend.url() + "/service/v5/adhoc-schedule-items/").openConnection() as java.net.HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Authorization", "JWT jwt-$grace")
        post.setRequestProperty("Content-Type", "application/json")
        // The app's own Gson serialises the list, so field names match what the app itself sends.
        post.outputStream.use { it.write(com.sydato.rest.rest.RetrofitProvider.getGson().toJson(listOf(meeting)).toByteArray()) }
        assertEquals(200, post.responseCode)

        val schedule = ScheduleGuide.openSchedule(2405L)
        // The day shows it once the schedule's sync has brought it (the day page is made again).
        assertTrue(waitUntil { "Invited by Grace Hopper" in texts(ScheduleGuide.shownDay(schedule)) })
        val details = schedule.openSession("Dinner")
        val pending = answerColour(details.window.decorView, "Ada")
        val dial = FromStart.viewsOf<com.sydato.android.app.activity.guide.details.session.action.MeetingStatusSpeedDialView>(details.window.decorView).single()
        dial.expandFab()
        FromStart.settle()
        val decline = FromStart.viewsOf<com.sydato.ui.component.SpeedDialActionItemView>(dial).first { "Decline" in texts(it) }
        FromStart.viewsOf<com.google.android.material.floatingactionbutton.FloatingActionButton>(decline).single().performClick()
        // The decline must reach the store row for the current user's guest id.
        assertTrue(waitUntil { store.find("meeting-invitations") { it.get("guest_id").asInt == me }.single().get("status").asString == "declined" })
        assertTrue(waitUntil { answerOf(details.window.decorView, "Ada") == "DECLINED_STATUS" })
        // Ada's refusal shows apart from both an unanswered and an accepted invitation.
        val declined = answerColour(details.window.decorView, "Ada")
        // The accepted colour is taken from the accepted icon's resource at pixel (12, 12), since
        // this test never renders an accepted answer.
        val accepted = BitmapFactory.decodeResource(app.resources, R.drawable.ic_meeting_accepted_24).getPixel(12, 12)
        // The declined colour must differ from both the pending and the accepted colour.
        assertTrue(declined != pending && declined != accepted)
    }
}
