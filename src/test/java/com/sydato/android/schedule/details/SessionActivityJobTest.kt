package com.sydato.android.schedule.details

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.app.FromStart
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

/**
 * J12: a session opened from the schedule shows its details; it is added to My Schedule with a
 * reminder and removed again, and a rating is posted to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionActivityJobTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun myItem() = GuidebookDatabase(app).newAppSession().myScheduleItemDao.queryBuilder()
        .where(MyScheduleItemDao.Properties.ScheduleId.eq(101L)).list().singleOrNull()

    @Test
    fun aSessionIsAddedWithAReminderRemovedAndRated() {
        val details = ScheduleGuide.openSchedule(32L) { it.guideEventDao.load(101L).apply { allowRating = true }.update() }
            .openSession("Keynote")
        val root = details.window.decorView
        assertTrue(texts(root).toString(), settle { texts(root).containsAll(listOf("Design", "Hall A", "Add to schedule")) && texts(root)[0].startsWith("Saturday, May 4") })

        FromStart.click(root, "Add to schedule")
        pickDialogItem("15 minutes before")
        assertTrue(settle { "Remove" in texts(root) })
        assertEquals(15, myItem()!!.prior)
        // The set reminder shows its text.
        assertTrue(texts(root).toString(), settle { "15 minutes before" in texts(root) })

        FromStart.click(root, "Remove")
        assertTrue(settle { "Add to schedule" in texts(root) })
        assertEquals(true, myItem()!!.hidden)

        val rating = details.findViewById<android.view.View>(R.id.overallRatingView)
        assertTrue(ScheduleGuide.waitUntil { rating.visibility == android.view.View.VISIBLE })
        rating.performClick()
        fun rateDialog() = (details as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RateDialogFragment>().firstOrNull { it.view != null }
        assertTrue(ScheduleGuide.waitUntil { rateDialog() != null })
        val rate = rateDialog()!!
        rate.requireView().findViewById<android.widget.RatingBar>(R.id.rate_stars).rating = 4f
        FromStart.click(rate.requireView(), "Submit")
        assertTrue(ScheduleGuide.waitUntil { FromStart.backend.store().find("ratings") { true }.any { it.get("rating").asInt == 4 } })
    }
}
