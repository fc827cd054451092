package com.sydato.android.schedule.util

import android.content.Context
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.GuideEventDao
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * The guide days that hold at least one session: a day runs from dayStartHour to the same hour
 * the next day, a session counts on every day its times overlap, and the sessions may be narrowed
 * to some tracks (none given: all) or to My Schedule.
 */
class DatesWithEventsQuery(
    private val context: Context,
    private val guideId: Int,
    private val dayStartHour: Int,
    private val trackIds: LongArray,
) {

    fun getAllDatesWithTracks(
        guideEventDao: GuideEventDao,
        myScheduleItemDao: MyScheduleItemDao,
        guideId: Int,
        isMySchedule: Boolean,
        timeZone: DateTimeZone,
    ): List<LocalDate> {
        val mine = if (isMySchedule) myScheduleItemDao.queryBuilder()
            .where(MyScheduleItemDao.Properties.GuideId.eq(guideId), MyScheduleItemDao.Properties.Hidden.eq(false))
            .list().mapNotNull { it.scheduleId }.toSet() else null
        val dates = sortedSetOf<LocalDate>()
        for (event in guideEventDao.loadAll()) {
            if (event.deleted == true || event.guideZonedStartTimeString == null) continue
            if (mine != null && event.id !in mine) continue
            if (trackIds.isNotEmpty() && ScheduleUtil.getTrackArray(event.tracks).none { it in trackIds }) continue
            event.initDates(timeZone)
            val start = event.guideZonedStartTime.minusHours(dayStartHour)
            // An end exactly at a day's start does not reach into that day.
            val end = (event.guideZonedEndTime ?: event.guideZonedStartTime).minusHours(dayStartHour).minusMillis(1)
            var day = start.toLocalDate()
            val last = if (end.isBefore(start)) day else end.toLocalDate()
            while (!day.isAfter(last)) {
                dates.add(day)
                day = day.plusDays(1)
            }
        }
        return dates.toList()
    }
}
