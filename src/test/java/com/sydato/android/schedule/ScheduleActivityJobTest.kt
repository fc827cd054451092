/*
 * Runs the schedule screen under Robolectric. Each test opens the shared guide through
 * ScheduleGuide.openSchedule, then waits in shownDay until the resumed day page's recycler has
 * rows. It then acts on the screen through views, the container fragment's view model or the
 * bottom navigation, and polls with settle until the UI matches. Every expectation comes from the
 * fixture's three sessions: Keynote and Workshop on day 1, Closing on day 2. The calendar test
 * registers CalendarStandIn for CalendarContract's authority, so the export runs through the
 * permission request, the result callback, the calendar-pick dialog and inserts that land in an
 * in-memory list.
 */
package com.sydato.android.schedule

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.schedule.eventlist.view.TrackColorsView
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.android.schedule.vm.ScheduleContainerViewModel
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.ui.component.filter.GuideTrackFilterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

/**
 * The guide's Schedule menu item opens the schedule on its first day; each day page lists
 * that day's sessions with time, location and track colour; tapping one opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityJobTest {
    /**
     * The application context is used to grant runtime permissions and to read the package's
     * declared permissions.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * single() fails unless the activity hosts exactly one ScheduleContainerFragment, so the
     * view-model and view lookups below reach that one fragment.
     */
    private fun container(activity: ScheduleActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<ScheduleContainerFragment>().single()

    /**
     * Climbs from the view showing the name up to the ancestor with the row id, so assertions
     * cover the whole session row and not only its text view.
     */
    private fun row(root: View, name: String): View {
        // The !! makes a missing text fail the test at once instead of climbing from null.
        var view = FromStart.viewWithText(root, name)!!
        // If no ancestor has the row id, the cast throws once the parent is no longer a View.
        while (view.id != R.id.scheduleItemRow) view = view.parent as View
        return view
    }

    @Test
    fun theScheduleListsADaysSessionsAndATapOpensOne() {
        val activity = ScheduleGuide.openSchedule()
        val day = ScheduleGuide.shownDay(activity)

        assertEquals("Agenda", activity.title)
        // containsAll over the page's flattened texts checks presence only, not order. "9:00 AM"
        // comes from Keynote's 09:00:00 start, and "Hall A" comes from the event-location row that
        // links event 101 to location 1.
        assertTrue(settle { texts(day).containsAll(listOf("Keynote", "9:00 AM", "Hall A", "Workshop")) })
        // Closing starts on DAY_2, so it must be missing from the first day's page.
        assertFalse(texts(day).contains("Closing"))
        // Keynote is in track 1, "Design", coloured "#FF0000". As an opaque ARGB value that is
        // 0xFFFF0000, which needs .toInt() because the literal is a Long. single() also asserts
        // that the row holds exactly one TrackColorsView.
        assertEquals(listOf(0xFFFF0000.toInt()), FromStart.viewsOf<TrackColorsView>(row(day, "Keynote")).single().colors)

        FromStart.click(day, "Keynote")
        val details = FromStart.next(activity)!!
        assertTrue(details is SessionActivity)
        // The details intent carries the event id as a string, so Keynote's id 101 arrives as
        // "101".
        assertEquals("101", details.intent.getStringExtra("id"))
    }

    @Test
    fun aTrackFilterHidesTheOtherTracksSessions() {
        val activity = ScheduleGuide.openSchedule()
        ScheduleGuide.shownDay(activity)
        // The filter is applied directly on the container's view model, skipping the filter UI.
        // The item mirrors fixture track 2, "Code", "#0000FF".
        ViewModelProvider(container(activity))[ScheduleContainerViewModel::class.java]
            .onTrackFilterSelected(GuideTrackFilterItem("Code", "#0000FF", 2L))

        // shownDay runs again on every poll, so the check reads whichever day page is resumed at
        // that moment, not a recycler captured before the filter.
        assertTrue(settle { texts(ScheduleGuide.shownDay(activity)).let { "Workshop" in it && "Keynote" !in it } })
    }

    @Test
    fun aDayWithNoSessionsIsShownInThePickerButOpensNoPage() {
        val activity = ScheduleGuide.openSchedule()
        ScheduleGuide.shownDay(activity)
        val picker = container(activity).requireView().findViewById<View>(R.id.schedule_picker)
        val days = FromStart.viewsOf<DayView>(picker)

        // DAY_1 is 2030-05-04 and DAY_2 is 2030-05-06, so the picker spans the 4th to the 6th,
        // with the 5th as a day between them.
        assertEquals(listOf("4", "5", "6"), days.map { texts(it).single() })
        // Only the 5th has no session, so its dateHasEvents is the single false.
        assertEquals(listOf(true, false, true), days.map { it.dateHasEvents })
        val pager = container(activity).requireView().findViewById<ViewPager2>(R.id.view_pager)
        // A DOWN then UP event at the same point, both at time 0, makes the day view see a tap.
        days[1].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        days[1].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
        // Tapping the empty 5th leaves the pager on page 0.
        assertEquals(0, pager.currentItem)
        days[2].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        days[2].dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The 6th maps to page index 1, not 2, because the pager holds pages only for the 4th and
        // the 6th.
        assertTrue(settle { pager.currentItem == 1 })
    }

    @Test
    fun myScheduleKeepsOnlyTheDaysOfTheSessionsTheUserHolds() {
        val activity = ScheduleGuide.openSchedule()
        ScheduleGuide.shownDay(activity)
        // Holds session 103 (Closing) for guide ID 31, written after the schedule is already open.
        GuidebookDatabase(ApplicationProvider.getApplicationContext()).newAppSession().myScheduleItemDao
            .insert(MyScheduleItem(null, ScheduleGuide.ID.toInt(), 103L, 0, 1, false, 0L, 0L))
        val fragment = container(activity)
        // Selecting bottom-navigation item 1 switches the container to the held-sessions view,
        // which the next assertions check.
        fragment.requireView().findViewById<BottomNavigationView>(R.id.scheduleBottomNav).selectedItemId = 1
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)

        // Only Closing is held, and it falls on DAY_2 alone, so the pager shrinks to one page.
        assertTrue(settle { pager.adapter?.itemCount == 1 })
        assertTrue(settle { texts(ScheduleGuide.shownDay(activity)).let { "Closing" in it && "Keynote" !in it } })
    }

    /**
     * "Add My Schedule to calendar" asks for the calendar permission (declared by the app), then writes the
     * user's sessions into the calendar picked.
     */
    @Test
    fun myScheduleGoesToTheCalendarPickedOnceThePermissionIsGranted() {
        // Robolectric creates CalendarStandIn under CalendarContract.AUTHORITY and returns the
        // instance, whose events list is read at the end.
        val calendar = Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY)
        // Notifications are allowed: the guide screens' own request for them is not pending.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A session deleted from the guide stays out of the calendar, as it does out of the day.
        val activity = ScheduleGuide.openSchedule(36L) {
            it.guideEventDao.insert(ScheduleGuide.session(104L, "Cancelled", "${ScheduleGuide.DAY_2} 18:00:00", null).apply { deleted = true })
        }
        ScheduleGuide.shownDay(activity)
        val mySchedule = GuidebookDatabase(app).newAppSession().myScheduleItemDao
        // Both 103 and the deleted 104 are held; the export must write only 103.
        listOf(103L, 104L).forEach { mySchedule.insert(MyScheduleItem(null, 36, it, 0, 1, false, 0L, 0L)) }
        val menu = RoboMenu(activity)
        // RoboMenu receives the activity's options items. The export item is then found by its
        // title string and selected as a tap would select it.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, (0 until menu.size()).map { menu.getItem(it) }
            .first { it.title == activity.getString(R.string.export_calendar) })

        // lastRequestedPermission records the activity's requestPermissions call, including its
        // request code.
        val asked = shadowOf(activity).lastRequestedPermission
        val calendarPermissions = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The list comparison also fixes the order: READ_CALENDAR first, then WRITE_CALENDAR.
        assertEquals(calendarPermissions, asked.requestedPermissions.toList())
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions!!.toList().containsAll(calendarPermissions))
        // The grant must come before the callback: CalendarStandIn checks
        // checkCallingOrSelfPermission, and the callback alone does not change that result.
        shadowOf(app).grantPermissions(*calendarPermissions.toTypedArray())
        // The result is delivered by hand with the recorded request code, one GRANTED entry for
        // each of the two permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        // "Work" is the only calendar row CalendarStandIn's query returns.
        pickDialogItem("Work")

        assertTrue(settle { calendar.events.isNotEmpty() })
        // Only "Closing" arrives: the held session 104, marked deleted, is left out.
        assertEquals(listOf("Closing"), calendar.events.map { it.getAsString(CalendarContract.Events.TITLE) })
    }

    /** The device's calendar provider: one Google calendar; like Android's, it refuses callers without the permission. */
    class CalendarStandIn : ContentProvider() {
        /**
         * Inserted values are kept in call order. Each insert's returned id is the list size after
         * adding, so the first insert gets id 1.
         */
        val events = mutableListOf<ContentValues>()

        private fun check(permission: String) {
            // A caller without the permission gets a SecurityException that names it, and nothing
            // is read or written.
            if (context!!.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("Permission Denial: requires $permission")
            }
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            check(Manifest.permission.READ_CALENDAR)
            // Selection, arguments and order are ignored, so every query returns this one row.
            // MatrixCursor needs the caller's projection to have exactly three columns, read
            // positionally as id, name and account.
            return MatrixCursor(projection).apply { addRow(arrayOf(7L, "Work", "ada@gmail.com")) }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            check(Manifest.permission.WRITE_CALENDAR)
            // A null ContentValues fails here through !!.
            events.add(values!!)
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
