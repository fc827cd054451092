/*
 * Follows a session reminder from the details screen to its alarm, notification and tap target.
 * Choosing "15 minutes before" must schedule one alarm 15 minutes before the session's start.
 * Firing that alarm's saved intent as a broadcast must post a notification titled with the session
 * name. The notification's content intent goes to LinkActivity, which opens SessionActivity for id
 * "101". A session that started an hour ago offers only "No reminder" and schedules no alarm.
 * settle polls for each asynchronous step.
 */
package com.sydato.android.app.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.LinkActivity
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.android.schedule.openSession
import com.sydato.android.schedule.pickDialogItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A reminder set on a session schedules its alarm 15 minutes before the start; the alarm's
 * EventAlertAlarm posts the session's notification, whose tap opens the session. A session already started offers
 * no reminder.
 */
@RunWith(RobolectricTestRunner::class)
class EventAlertAlarmJobTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each read takes a fresh shadow of the alarm manager and sees alarms added since
     * the last read.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun theReminderAlarmPostsTheSessionsNotification() {
        val details = ScheduleGuide.openSchedule().openSession("Keynote")
        FromStart.click(details.window.decorView, "Add to schedule")
        pickDialogItem("15 minutes before")
        assertTrue(settle { alarms.scheduledAlarms.isNotEmpty() })

        val alarm = alarms.scheduledAlarms.single()
        // The reminder fires at 08:45 UTC on 2030-05-04, which is the session's start minus the 15
        // minutes picked.
        assertEquals(DateTime(2030, 5, 4, 8, 45, DateTimeZone.UTC).millis, alarm.triggerAtTime)
        // Delivers the alarm by broadcasting the intent saved in its PendingIntent, as the system
        // would when the trigger time is reached.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(settle { notifications.allNotifications.isNotEmpty() })
        // "android.title" is the notification's title extra.
        assertEquals("Keynote", notifications.allNotifications.single().extras.getString("android.title"))

        // Its tap opens the session through the app's link screen.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // The content intent must resolve to LinkActivity in the manifest before the test builds
        // that activity by hand.
        assertEquals(LinkActivity::class.java.name, app.packageManager.resolveActivity(opens, 0)?.activityInfo?.name)
        val link = Robolectric.buildActivity(LinkActivity::class.java, opens).setup().get()
        val session = FromStart.next(link)
        assertTrue(session is SessionActivity)
        // LinkActivity forwards the session's id as the "id" string extra.
        assertEquals("101", session!!.intent.getStringExtra("id"))
    }

    @Test
    fun aSessionAlreadyStartedOffersNoReminder() {
        // Same pattern as the guide's zoned time strings, in UTC, so the inserted times match
        // `now`.
        val format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.UTC)
        val now = DateTime.now(DateTimeZone.UTC)
        val details = ScheduleGuide.openSchedule(33L) {
            // Started one hour ago and ends in one hour, so it is running at test time.
            it.guideEventDao.insert(ScheduleGuide.session(104L, "Breakfast", format.print(now.minusHours(1)), format.print(now.plusHours(1))))
        }.openSession("Breakfast")
        // The text dump is the failure message, so a missing button shows what was on screen
        // instead.
        assertTrue(texts(details.window.decorView).toString(), ScheduleGuide.shows(details.window.decorView, "Add to schedule"))
        FromStart.click(details.window.decorView, "Add to schedule")

        settle { ShadowDialog.getLatestDialog() != null }
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Lists every adapter item. Exactly one entry is allowed: reminders before a past start
        // are not offered.
        assertEquals(listOf("No reminder"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        pickDialogItem("No reminder")
        // "Remove" appearing means the session was added to the schedule without a reminder.
        assertTrue(settle { "Remove" in texts(details.window.decorView) })
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
