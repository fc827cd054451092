package com.sydato.android.controller.urilauncher

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.LinkActivity
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.feature.container.GuideSelfCheckIn
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.app.FromStart.texts
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.ScheduleGuide.waitUntil
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.util.GlobalsUtil
import androidx.test.platform.app.InstrumentationRegistry
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in attendee opens a session's check-in link; the session opens and checks them
 * in, and the answer shows in the result dialog. A full session they are not registered for refuses.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInUriLauncherJobTest {

    private fun checkIn(guide: Long, capacity: Int?): List<String> {
        SignInFromStart.signIn()
        val container = FromStart.openGuide(guide, "Expo", GuideMenuItem(1L, "Schedule", "schedule", "gb://guide/$guide/schedule", 1)) {
            ScheduleGuide.fill(it)
        }
        FromStart.backend.store().insert("sessions", JsonObject().apply {
            addProperty("product_identifier", "%040x".format(guide))
            addProperty("id", 101)
            addProperty("name", "Keynote")
            capacity?.let { addProperty("capacity", it) }
        })
        val link = "https://exampleapp.example/app/guide/space-default/check-in?gbUrl=" + Uri.encode("gb://guide/$guide/event?id=101")
        assertTrue(UriLauncher.launch(link, container))
        val session = FromStart.next(container) as SessionActivity
        assertEquals("101", session.intent.getStringExtra("id"))
        return resultOf(session)
    }

    /** The texts of the check-in result dialog that [session] shows. */
    private fun resultOf(session: SessionActivity): List<String> {
        fun dialog() = (session as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<CheckInResultDialogFragment>().firstOrNull()?.dialog
        assertTrue(waitUntil { dialog()?.isShowing == true })
        return texts(dialog()!!.window!!.decorView)
    }

    /** The link, as the camera app hands it to the app's link screen, and the screen it opens. */
    private fun openFromOutside(link: String, from: android.app.Activity): android.app.Activity? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(from.packageName)
        assertEquals(LinkActivity::class.java.name, from.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return FromStart.next(Robolectric.buildActivity(LinkActivity::class.java, intent).setup().get())
    }

    /**
     * A check-in link (and the push and reminder taps that open through the same link screen): with one guide open, a
     * check-in link to another guide's session shows that guide's session and checks in to it; back in the
     * first guide's container, that guide is the current one again.
     */
    @Test
    fun aCheckInLinkIntoAnotherGuideOpensAndChecksInToThatGuide() {
        SignInFromStart.signIn()
        FromStart.download(46L, "Summit", GuideMenuItem(1L, "Schedule", "schedule", "gb://guide/46/schedule", 1)) {
            it.guideEventDao.insert(ScheduleGuide.session(101L, "Panel", "2030-05-04 09:00:00", null))
        }
        // Open: guide 45, whose own session 101 is the Keynote.
        val expo = FromStart.openGuide(45L, "Expo", GuideMenuItem(1L, "Schedule", "schedule", "gb://guide/45/schedule", 1)) {
            ScheduleGuide.fill(it)
        }
        FromStart.backend.store().insert("sessions", JsonObject().apply {
            addProperty("product_identifier", "%040x".format(46))
            addProperty("id", 101)
            addProperty("name", "Panel")
        })

        val session = openFromOutside("https://exampleapp.example/app/guide/space-default/check-in?gbUrl="
            + Uri.encode("gb://guide/46/event?id=101"), expo) as SessionActivity
        assertEquals(listOf("Ada", "You are checked in.", "OK"), resultOf(session))
        assertTrue("Panel" in texts(session.window.decorView))

        session.finish()
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(expo)
        assertEquals(45, GlobalsUtil.GUIDE?.guideId)
    }

    @Test
    fun theCheckInLinkChecksTheAttendeeIn() {
        assertEquals(listOf("Ada", "You are checked in.", "OK"), checkIn(37L, capacity = null))
        assertEquals(1, FromStart.backend.store().find("attendance-verifications") { it.get("email")?.asString == "ada@example.org" }.size)
    }

    @Test
    fun aFullSessionRefusesTheCheckIn() {
        FromStart.backend.store().insert("attendance-verifications", JsonObject().apply {
            addProperty("session", "101")
            addProperty("email", "someone@example.org")
        })
        assertEquals(listOf("Ada", "You could not be checked in to this session.", "OK"), checkIn(38L, capacity = 1))
        assertEquals(0, FromStart.backend.store().find("attendance-verifications") { it.get("email")?.asString == "ada@example.org" }.size)
    }

    /** A check-in link to the guide (no session), scanned with the camera app, opens the guide and checks the attendee in to it. */
    @Test
    fun aGuideCheckInLinkChecksTheAttendeeInToTheGuide() {
        SignInFromStart.signIn()
        val container = FromStart.openGuide(39L, "Expo", GuideMenuItem(1L, "Schedule", "schedule", "gb://guide/39/schedule", 1))
        FromStart.backend.store().insert("attendees", JsonObject().apply {
            addProperty("product_identifier", "%040x".format(39))
            addProperty("id", 5)
            addProperty("first_name", "Ada")
            addProperty("email", "ada@example.org")
        })
        // Scanned with the camera app: the link opens in the app's link screen.
        val guide = openFromOutside("https://exampleapp.example/app/guide/space-default/check-in?gbUrl="
            + Uri.encode("gb://guide/39"), container) as ContainerActivity

        fun dialog() = guide.supportFragmentManager.findFragmentByTag(GuideSelfCheckIn.TAG)?.let { (it as DialogFragment).dialog }
        assertTrue(waitUntil { dialog()?.isShowing == true })
        assertEquals(listOf("Ada", "Attendance verified", "OK"), texts(dialog()!!.window!!.decorView))
        assertEquals(1, FromStart.backend.store().find("attendance-verifications") { it.get("guide")?.asString == "39" }.size)
    }
}
