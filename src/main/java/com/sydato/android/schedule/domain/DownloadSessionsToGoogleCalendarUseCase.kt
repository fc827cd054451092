/*
 * Copies the guide's My Schedule sessions into the device calendar provider and counts the
 * inserts. Non-hidden schedule items for the guide come from the app database. Each item's session
 * is then loaded from the guide's own database. Sessions without a start time are skipped, and the
 * start and end are turned into epoch millis in the guide's time zone. One event row is inserted
 * per session into the chosen calendar. A SecurityException stops the run early and returns the
 * count so far.
 */
package com.sydato.android.schedule.domain

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Writes the guide's My Schedule sessions as events into one of the user's calendars; returns how
 * many were written. Sessions deleted from the guide are left out, as the day view leaves them out.
 */
class DownloadSessionsToGoogleCalendarUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(guide: Guide, calendarId: Long): Int = withContext(ioDispatcher) {
        val tz = guide.summary.dateTimeZone
        val eventDao = guide.getDatabase(context).session.guideEventDao
        val items = GuidebookDatabase(context).newAppSession().myScheduleItemDao.queryBuilder()
            .where(MyScheduleItemDao.Properties.GuideId.eq(guide.guideId), MyScheduleItemDao.Properties.Hidden.eq(false))
            .list()
        var written = 0
        for (item in items) {
            // Skips an item with no scheduleId, or one whose session no longer loads from the
            // guide database.
            val event = item.scheduleId?.let { eventDao.load(it) } ?: continue
            if (event.deleted == true || event.guideZonedStartTimeString == null) continue
            // Runs before the guide-zoned start and end are read below; the day query uses the
            // same order.
            event.initDates(tz)
            val start = event.guideZonedStartTime.toDateTime(tz).millis
            // With no end time, DTEND equals DTSTART, giving a zero-length event rather than none.
            val end = event.guideZonedEndTime?.toDateTime(tz)?.millis ?: start
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, event.name)
                put(CalendarContract.Events.DESCRIPTION, event.description)
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, end)
                put(CalendarContract.Events.EVENT_TIMEZONE, tz.id)
            }
            try {
                if (context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) != null) written++
            } catch (e: SecurityException) {
                // Stops at the first refused insert and returns the rows already written; if the
                // third insert throws, the result is 2 and the first two events stay in the
                // calendar.
                return@withContext written
            }
        }
        written
    }
}
