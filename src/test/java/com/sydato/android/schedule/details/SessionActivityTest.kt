/*
 * Opens guide 9 with one menu item whose guide link targets event 4, inserts that event with a
 * start time and rating turned off, then opens the menu item and waits until the session screen
 * shows the event's name.
 */
package com.sydato.android.schedule.details

import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionActivityTest {

    /** A session linked from the guide's menu opens in its own screen and shows its name. */
    @Test
    fun sessionOpensFromItsMenuItemAndShowsItsName() {
        // The id 4 in the menu item's link matches GuideEvent(4L), so opening the item reaches
        // this event.
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Keynote", "event", "gb://guide/9/event?id=4", 1)) {
            it.guideEventDao.insert(GuideEvent(4L).apply {
                name = "Opening keynote"; description = "Welcome"; allowRating = false
                guideZonedStartTimeString = "2026-05-04 09:00:00" })
        }

        // The cast fails the test if the menu item opens any activity other than SessionActivity.
        val session = FromStart.openMenuItem(container, "Keynote") as SessionActivity

        assertTrue(settle { "Opening keynote" in texts(session.window.decorView) })
    }
}
