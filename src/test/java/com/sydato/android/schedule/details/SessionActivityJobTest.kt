/*
 * Two flows through the session details screen, opened from a guide's schedule by the session's
 * title. The first lets event 101 be rated, checks the date line and the calendar intent, adds the
 * session with a 15-minute reminder, removes it, and submits a four-star rating that must reach
 * the backend's ratings collection. The second gives the session a link group and checks the
 * registration footer's size and where each kind of link leads. Conditions are wrapped in settle
 * or waitUntil, and their boolean result is what gets asserted.
 */
package com.sydato.android.schedule.details

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.guide.details.session.datetime.SessionDateTimeView
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.openSession
import com.sydato.android.schedule.pickDialogItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A session opened from the schedule shows its details; it is added to My Schedule with a
 * reminder and removed again, and a rating is posted to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionActivityJobTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Finds the My Schedule row for schedule id 101; singleOrNull gives null when no row matches
     * and also when more than one does.
     */
    private fun myItem() = GuidebookDatabase(app).newAppSession().myScheduleItemDao.queryBuilder()
        .where(MyScheduleItemDao.Properties.ScheduleId.eq(101L)).list().singleOrNull()

    @Test
    fun aSessionIsAddedWithAReminderRemovedAndRated() {
        // The lambda changes event 101 before the screen opens, and update() writes the change
        // back so the details screen offers rating.
        val details = ScheduleGuide.openSchedule(32L) { it.guideEventDao.load(101L).apply { allowRating = true }.update() }
            .openSession("Keynote")
        val root = details.window.decorView
        // The message argument lists every text found, so a failure shows what the screen did
        // display; the first text must be the date line.
        assertTrue(texts(root).toString(), settle { texts(root).containsAll(listOf("Design", "Hall A", "Add to schedule")) && texts(root)[0].startsWith("Saturday, May 4") })
        // The date shows its icon; the calendar button adds the session to the phone's calendar.
        assertTrue(details.findViewById<SessionDateTimeView>(R.id.details_date_time).findViewById<android.view.View>(R.id.icon).width > 0)
        FromStart.control(root, details.getString(R.string.ADD_TO_CALENDAR)).performClick()
        // The calendar button must start an insert intent titled with the session's name.
        val calendar = shadowOf(details).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_INSERT, calendar.action)
        assertEquals("Keynote", calendar.getStringExtra(android.provider.CalendarContract.Events.TITLE))

        FromStart.click(root, "Add to schedule")
        pickDialogItem("15 minutes before")
        assertTrue(settle { "Remove" in texts(root) })
        // prior holds the reminder in minutes, 15 for the option picked in the dialog.
        assertEquals(15, myItem()!!.prior)
        // The set reminder shows its text.
        assertTrue(texts(root).toString(), settle { "15 minutes before" in texts(root) })

        FromStart.click(root, "Remove")
        assertTrue(settle { "Add to schedule" in texts(root) })
        // Removing keeps the row and sets hidden to true, so myItem still finds it and the !!
        // holds.
        assertEquals(true, myItem()!!.hidden)

        val rating = details.findViewById<android.view.View>(R.id.overallRatingView)
        // The rating control only becomes visible some time after the screen loads, hence the wait
        // before clicking it.
        assertTrue(ScheduleGuide.waitUntil { rating.visibility == android.view.View.VISIBLE })
        rating.performClick()
        // The rate dialog sits in the child fragment manager of a top-level fragment, and only one
        // whose view exists counts, so a dialog that has not yet inflated is skipped.
        fun rateDialog() = (details as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RateDialogFragment>().firstOrNull { it.view != null }
        assertTrue(ScheduleGuide.waitUntil { rateDialog() != null })
        val rate = rateDialog()!!
        // Its buttons read on the dialog.
        assertTrue(listOf(R.id.yes_no_negative, R.id.yes_no_positive).all { FromStart.readable(rate.requireView().findViewById(it)) })
        // The rating is set on the stars directly before Submit, so the request must carry 4.
        rate.requireView().findViewById<android.widget.RatingBar>(R.id.rate_stars).rating = 4f
        FromStart.click(rate.requireView(), "Submit")
        // find with an always-true predicate returns every stored rating, and any one of them
        // having rating 4 passes.
        assertTrue(ScheduleGuide.waitUntil { FromStart.backend.store().find("ratings") { true }.any { it.get("rating").asInt == 4 } })
    }

    @Test
    fun theFooterLeavesTheDetailsReadableAndItsLinksOpen() {
        // One guide link to event 102 and one web link, both with empty images, in a single group
        // titled More.
        val links = """[{"name": "More", "links": [
            {"image": "", "title": "Workshop next", "label": "Session", "gb_url": "gb://guide/2401/event?id=102"},
            {"image": "", "title": "Website", "label": "Web", "gb_url": "https://example.com/keynote"}]}]"""
        val details = ScheduleGuide.openSchedule(2401L) { it.guideEventDao.load(101L).apply { linkString = links }.update() }
            .openSession("Keynote")
        val root = details.window.decorView
        assertTrue(texts(root).toString(), ScheduleGuide.shows(root, "Website"))

        // The footer is one row at the bottom: its message has the width, the details stay above it.
        val footer = details.findViewById<android.view.View>(R.id.registration_footer)
        val message = footer.findViewById<android.widget.TextView>(R.id.message)
        assertTrue(settle { footer.height > 0 && message.text.isNotEmpty() })
        // The footer must be under a sixth of the window height; in a 1920-pixel window that means
        // under 320 pixels.
        assertTrue("footer ${footer.height} of ${root.height}", footer.height < root.height / 6)
        // The message must take more than half the footer's width and wrap to at most two lines.
        assertTrue("message ${message.width} of ${footer.width}", message.width > footer.width / 2 && message.lineCount <= 2)

        // A web link opens in the web screen, a guide link through the app's links.
        FromStart.click(root, "Website")
        val web = shadowOf(details).nextStartedActivity
        // The safe calls let a missing intent show up as a failed comparison with null rather than
        // an exception.
        assertEquals(com.sydato.android.app.activity.WebViewActivity::class.java.name, web?.component?.className)
        assertEquals("https://example.com/keynote", web.getStringExtra(com.sydato.android.app.activity.WebViewActivity.EXTRA_URL))
        FromStart.click(root, "Workshop next")
        // The guide link must open another SessionActivity showing the linked workshop.
        val session = FromStart.next(details)
        assertTrue(session is SessionActivity && ScheduleGuide.shows(session.window.decorView, "Workshop"))
    }
}
