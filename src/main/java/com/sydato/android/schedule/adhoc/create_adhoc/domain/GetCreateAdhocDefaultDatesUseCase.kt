/*
 * Computes a default one-hour slot for a new session, running on the IO dispatcher. It reads the
 * guide's first date with events. If that date is still ahead, the slot goes on that day;
 * otherwise it goes on today. Either way, the slot starts at the next whole hour after the current
 * time.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.android.schedule.util.DatesWithEventsQuery
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import javax.inject.Inject

class GetCreateAdhocDefaultDatesUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {
    /**
     * Requires guide.summary to be non-null, because its time zone is read through !!.
     */
    suspend operator fun invoke(guide: Guide) = withContext(ioDispatcher) {
        val now = LocalDateTime()
        val guideEventDao = guide.getDatabase(context).session.guideEventDao
        val myScheduleItemDao = GuidebookDatabase(context).newAppSession().myScheduleItemDao

        val dates = DatesWithEventsQuery(
            context,
            guide.guideId,
            0,
            longArrayOf()
        ).getAllDatesWithTracks(
            guideEventDao,
            myScheduleItemDao,
            guide.guideId,
            false,
            guide.summary!!.dateTimeZone
        ).firstOrNull()?.toDate()

        // default: start of today
        var defaultStartTime = now
            .withHourOfDay(0)
            .withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)

        // Rounds up to the next whole hour counted from midnight: at 14:30 this gives 15, and at
        // 14:00 it stays 14. Seconds are not checked.
        val hoursToPlus = if (now.getMinuteOfHour() > 0) {
            now.hourOfDay + 1
        } else {
            now.hourOfDay
        }

        // The same hour offset applies to either base day, so at 14:30 a future event date yields
        // 15:00 on that date. With no dates, firstOrNull gives null and today is used.
        defaultStartTime = if (dates != null && dates.after(now.toDate())) {
            // if the first date with events is in the future, start on that date
            LocalDateTime(dates).withHourOfDay(0).withMinuteOfHour(0)
                .withSecondOfMinute(0).withMillisOfSecond(0)
        } else {
            defaultStartTime
        }
            .plusHours(hoursToPlus)

        // End is always one hour after start, for example 15:00 to 16:00.
        val defaultEndTime = defaultStartTime.plusHours(1)

        AdhocSessionDefaultDates(defaultStartTime, defaultEndTime)
    }
}
