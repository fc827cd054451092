package com.sydato.android.schedule

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.schedule.fragment.ScheduleFragment
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventLocation
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideTrack

/**
 * The schedule tests' guide (id 31, "Expo"), served by the stand-in: sessions on two days in two
 * tracks, opened from the start through its "Agenda" menu item.
 */
object ScheduleGuide {
    const val ID = 31L
    const val DAY_1 = "2030-05-04"
    const val DAY_2 = "2030-05-06"

    fun session(id: Long, name: String, start: String, end: String?, track: Long? = null) = GuideEvent(id).apply {
        this.name = name
        description = "About $name"
        guideZonedStartTimeString = start
        guideZonedEndTimeString = end
        allowAdd = true
        allowRating = false
        allDay = false
        tracks = track?.let { "$it|" }
    }

    /** Keynote (track Design, Hall A) and Workshop (track Code) on day 1, Closing (Code) on day 2. */
    fun fill(s: DaoSession) {
        s.guideTrackDao.insert(GuideTrack(1L, "Design", "#FF0000"))
        s.guideTrackDao.insert(GuideTrack(2L, "Code", "#0000FF"))
        s.guideLocationDao.insert(GuideLocation(1L, "Hall A", null, null, null))
        s.guideEventDao.insert(session(101L, "Keynote", "$DAY_1 09:00:00", "$DAY_1 10:00:00", 1L))
        s.guideEventDao.insert(session(102L, "Workshop", "$DAY_1 11:00:00", "$DAY_1 12:00:00", 2L))
        s.guideEventDao.insert(session(103L, "Closing", "$DAY_2 16:00:00", "$DAY_2 17:00:00", 2L))
        s.guideEventLocationDao.insert(GuideEventLocation(1L, 101L, 1L))
    }

    /**
     * The schedule, opened from the start; [more] adds to the guide's database. A guide whose
     * database differs takes its own [id]: the app keeps each guide's database session for the
     * whole process, which the tests of one run share.
     */
    fun openSchedule(id: Long = ID, more: (DaoSession) -> Unit = {}): ScheduleActivity {
        val container = FromStart.openGuide(id, "Expo", GuideMenuItem(1L, "Agenda", "Schedule", "gb://guide/$id/schedule", 1)) {
            fill(it)
            more(it)
        }
        this.container = container
        return FromStart.openMenuItem(container, "Agenda") as ScheduleActivity
    }

    /** The guide container that the last [openSchedule] went through. */
    lateinit var container: com.sydato.android.feature.container.ContainerActivity

    /** The schedule opened again from the open guide's drawer. */
    fun reopenSchedule() = FromStart.openMenuItem(container, "Agenda") as ScheduleActivity

    /** Waits until [done] holds. */
    fun waitUntil(done: () -> Boolean) = FromStart.settle(done)

    fun shows(root: View, text: String) = waitUntil { text in FromStart.texts(root) }

    /**
     * Makes [id] a limited session of [capacity] spots ([taken] of them taken, as the guide was
     * downloaded) with a waitlist; the stand-in keeps the same capacity for guide [guide].
     */
    fun limited(s: DaoSession, guide: Long, id: Long, capacity: Int, taken: Int = 0) {
        s.guideEventDao.load(id).apply {
            registrationRequired = true
            maxCapacity = capacity
            registeredAttendees = taken
            waitlist = true
        }.update()
        FromStart.backend.store().insert("sessions", com.google.gson.JsonObject().apply {
            addProperty("product_identifier", "%040x".format(guide))
            addProperty("id", id)
            addProperty("guide_id", guide)
            addProperty("capacity", capacity)
            addProperty("waitlist", true)
        })
    }

    /** The recycler of the day page shown now, once it lists rows. */
    fun shownDay(activity: Activity): RecyclerView {
        var list: RecyclerView? = null
        FromStart.settle {
            list = (activity as ScheduleActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ScheduleFragment>().firstOrNull { it.isResumed }?.view?.findViewById(R.id.recycler)
            list?.let { it.visibility == View.VISIBLE && it.childCount > 0 } == true
        }
        return list ?: throw AssertionError("No day page")
    }
}

/** The latest dialog's list: clicks its row [text]. */
fun pickDialogItem(text: String) {
    FromStart.settle { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.listView != null }
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    val list = dialog.listView
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
}

/** Presses the latest dialog's button [text]. */
fun pressDialogButton(text: String) {
    ScheduleGuide.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && FromStart.viewWithText(it.window!!.decorView, text) != null } == true }
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    FromStart.click(dialog.window!!.decorView, text)
    ScheduleGuide.waitUntil { !dialog.isShowing }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Opens [name] from the schedule's first day. */
fun ScheduleActivity.openSession(name: String): com.sydato.android.schedule.details.SessionActivity {
    FromStart.click(ScheduleGuide.shownDay(this), name)
    val details = FromStart.next(this) as com.sydato.android.schedule.details.SessionActivity
    // Loaded once its footer shows.
    ScheduleGuide.waitUntil { FromStart.texts(details.window.decorView).size > 2 }
    return details
}
