package com.sydato.android.schedule

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.util.GlobalsUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J11: the schedule of a stored guide opens on its session days, one page each; My Schedule keeps
 * only the days of the sessions the user holds; the schedule is named by its menu item.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityJobTest {

    private fun session(id: Long, start: String, end: String?) = GuideEvent(id).apply {
        name = "Session $id"
        guideZonedStartTimeString = start
        guideZonedEndTimeString = end
    }

    private fun pagerCount(pager: ViewPager2, expected: Int): Int {
        // The view model reads the guide on the IO dispatcher; wait for the pages to arrive.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (pager.adapter?.itemCount == expected) return expected
            Thread.sleep(20)
        }
        return pager.adapter?.itemCount ?: 0
    }

    @Test
    fun browsesTheStoredGuidesSessionDaysAndMySchedule() {
        GlobalsUtil.CURRENT_USER = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        PoiTestGuide.install(app) { s ->
            s.guideEventDao.insert(session(1L, "2026-05-04 09:00:00", "2026-05-04 10:00:00"))
            // Runs over midnight: counts on both days.
            s.guideEventDao.insert(session(2L, "2026-05-05 23:00:00", "2026-05-06 01:00:00"))
            s.guideMenuItemDao.insert(GuideMenuItem(1L, "Agenda", "Schedule", "gb://guide/7/schedule", 1))
        }
        GuidebookDatabase(app).newAppSession().myScheduleItemDao
            .insert(MyScheduleItem(null, PoiTestGuide.GUIDE_ID.toInt(), 1L, 0, 1, false, 0L, 0L))
        val intent = Intent(app, ScheduleActivity::class.java)
        GuideParams(PoiTestGuide.GUIDE_ID).setAsExtras(intent)

        val activity = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScheduleContainerFragment>().single()
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)

        assertEquals(3, pagerCount(pager, 3))
        // Named by its menu item.
        assertEquals("Agenda", activity.title)

        fragment.requireView().findViewById<BottomNavigationView>(R.id.scheduleBottomNav).selectedItemId = 1
        assertEquals(1, pagerCount(pager, 1))
    }
}
