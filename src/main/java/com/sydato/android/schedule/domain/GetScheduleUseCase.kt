/*
 * Finds the days that hold sessions by handing the work to DatesWithEventsQuery on the IO
 * dispatcher. It passes the guide's event DAO, the app database's My Schedule DAO, the guide id
 * and the guide's time zone. Only the tab flag and the track ids change between calls.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import com.sydato.android.schedule.util.DatesWithEventsQuery
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The days of a guide's schedule that hold sessions, of all sessions or of My Schedule, narrowed
 * to the given tracks.
 */
class GetScheduleUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(guide: Guide, isMySchedule: Boolean, trackIds: LongArray): List<LocalDate> =
        withContext(ioDispatcher) {
            // The guide id is passed both to the query's constructor and again to
            // getAllDatesWithTracks.
            DatesWithEventsQuery(context, guide.guideId, 0, trackIds).getAllDatesWithTracks(
                guide.getDatabase(context).session.guideEventDao,
                GuidebookDatabase(context).newAppSession().myScheduleItemDao,
                guide.guideId,
                isMySchedule,
                guide.summary.dateTimeZone,
            )
        }
}
