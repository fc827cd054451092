/*
 * Tests the schedule card on a guide's feed. openFeed builds a guide through FromStart.openGuide
 * with one session, "Fireside chat" in Hall B three hours ahead, lets a test add more rows to the
 * same DaoSession, and opens the feed from the guide's "Activity" menu item. row() finds a
 * session's row by walking up from its text to the row view. One test adds the session to My
 * Schedule with a reminder and opens it; the other checks the labels for limited capacity. Times
 * are computed from the current clock, so the sessions are always upcoming when the tests run.
 */
package com.sydato.android.feed

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.schedule.pickDialogItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEventLocation
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideMenuItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guide feed's session card (SessionView): the guide's upcoming sessions above the posts; a
 * session is added to My Schedule from its row and opened by a tap.
 */
@RunWith(RobolectricTestRunner::class)
class SessionCardJobTest {
    /**
     * The application context, used to open the app database directly when checking the stored My
     * Schedule entry.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** "yyyy-MM-dd HH:mm:ss" in the guide's zone (UTC), [hours] from now. */
    private fun inHours(hours: Int) = DateTime.now(DateTimeZone.UTC).plusHours(hours).toString("yyyy-MM-dd HH:mm:ss")

    /** The guide [id] with the session "Fireside chat" (Hall B) in 3 hours; its feed, opened from the start. */
    private fun openFeed(id: Long, more: (DaoSession) -> Unit = {}): FeedActivity {
        val container = FromStart.openGuide(id, "Expo", GuideMenuItem(1L, "Activity", "Guide feed", "gb://guide/$id/guidefeed", 1)) { s ->
            s.guideLocationDao.insert(GuideLocation(2L, "Hall B", null, null, null))
            // The session's guideId is an Int, so the Long guide id is narrowed here.
            s.guideEventDao.insert(ScheduleGuide.session(201L, "Fireside chat", inHours(3), inHours(4)).apply { guideId = id.toInt() })
            // Gives session 201 its Hall B location, which the row must then show.
            s.guideEventLocationDao.insert(GuideEventLocation(2L, 201L, 2L))
            // The caller's extra rows go into the same session before the guide opens, so the feed
            // sees them on its first load.
            more(s)
        }
        return FromStart.openMenuItem(container, "Activity") as FeedActivity
    }

    /** The card's row showing [name]. */
    private fun row(root: View, name: String): View {
        // The whole screen's text is the failure message, so a missing session shows what was on
        // screen instead.
        assertTrue(texts(root).toString(), ScheduleGuide.shows(root, name))
        var view = FromStart.viewWithText(root, name)!!
        // Walks up from the text view to the enclosing row; if no ancestor has the row id, the
        // cast fails once the parent is no longer a View.
        while (view.id != R.id.scheduleItemRow) view = view.parent as View
        return view
    }

    @Test
    fun theSessionCardAddsASessionToMyScheduleAndOpensIt() {
        val feed = openFeed(1391L)
        val root = feed.window.decorView
        val row = row(root, "Fireside chat")
        assertTrue(texts(row).toString(), "Hall B" in texts(row))

        val add = row.findViewById<View>(R.id.registration_button)
        assertEquals("Add to My Schedule", add.contentDescription)
        add.performClick()
        // Picking the 15-minute reminder is what creates the entry, and its prior must be 15.
        pickDialogItem("15 minutes before")
        // The entry is read straight from the app database and must be the only one for session
        // 201.
        val item = GuidebookDatabase(app).newAppSession().myScheduleItemDao.queryBuilder()
            .where(MyScheduleItemDao.Properties.ScheduleId.eq(201L)).list().single()
        assertEquals(15, item.prior)
        // Once the session is added, the row's button flips its content description to "Remove
        // from My Schedule".
        assertTrue(FromStart.settle { row(root, "Fireside chat").findViewById<View>(R.id.registration_button).contentDescription == "Remove from My Schedule" })

        FromStart.click(row(root, "Fireside chat"), "Fireside chat")
        val details = FromStart.next(feed) as SessionActivity
        assertTrue(ScheduleGuide.shows(details.window.decorView, "Fireside chat"))
    }

    @Test
    fun limitedSessionsShowTheirSpacesOrFull() {
        val root = openFeed(1392L) { s ->
            s.guideEventDao.insert(ScheduleGuide.session(202L, "Lab", inHours(3), inHours(4)))
            // Capacity 2 with 2 taken leaves 0, so the row shows "Full".
            ScheduleGuide.limited(s, 1392L, 201L, capacity = 2, taken = 2)
            // Capacity 5 with 2 taken leaves 5 − 2 = 3, so the row shows "3 spots left".
            ScheduleGuide.limited(s, 1392L, 202L, capacity = 5, taken = 2)
        }.window.decorView
        assertTrue(texts(row(root, "Fireside chat")).toString(), "Full" in texts(row(root, "Fireside chat")))
        assertTrue(texts(row(root, "Lab")).toString(), "3 spots left" in texts(row(root, "Lab")))
    }
}
