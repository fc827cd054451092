/*
 * Builds one day's schedule rows on the IO dispatcher. Sessions come from the guide database and
 * pass through a chain of filters: deleted or undated ones are dropped, then the set is narrowed
 * to My Schedule ids and then to tracks. The remaining sessions are clipped to the day window and
 * mapped by toRow. Meetings come from the app database and are mapped by toMeetingRow. They are
 * added only when no tracks are selected. toRow and toMeetingRow both get their texts from
 * providers and their registration details from the injected use case. The merged list is ordered
 * by startDate.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import android.graphics.Color
import com.sydato.android.R
import com.sydato.android.model.DescriptionProvider
import com.sydato.android.model.HeaderProvider
import com.sydato.android.model.ScheduleRowTrack
import com.sydato.android.model.StartTimeStringProvider
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.AdHocScheduleItemDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventLocationDao
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import javax.inject.Inject

/**
 * The rows of one schedule day: the guide's sessions whose times overlap the day (of all sessions
 * or of My Schedule, narrowed to the given tracks) and, unless narrowed to tracks, the user's
 * meetings on that day, in start order. Texts come from the day's header, start-time and description providers.
 */
class GetSessionsForDateUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase,
) {
    suspend operator fun invoke(guide: Guide, date: LocalDate, isMySchedule: Boolean, trackIds: LongArray): List<SessionForDate> =
        withContext(ioDispatcher) {
            val tz = guide.summary.dateTimeZone
            val session = guide.getDatabase(context).session
            val appSession = GuidebookDatabase(context).newAppSession()
            // null means no My Schedule filter, so every session passes. An empty set, on the My
            // Schedule tab with nothing saved, yields no sessions at all.
            val mine = if (isMySchedule) appSession.myScheduleItemDao.queryBuilder()
                .where(MyScheduleItemDao.Properties.GuideId.eq(guide.guideId), MyScheduleItemDao.Properties.Hidden.eq(false))
                .list().mapNotNull { it.scheduleId }.toSet() else null
            // The day window runs from local midnight to the next midnight, with times read in the
            // guide's zone.
            val dayStart = date.toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT)
            val dayEnd = dayStart.plusDays(1)
            // The cheap filters run first, so initDates is called only on the survivors, and
            // before overlaps reads their zoned times. Ties on start time are broken by rank (null
            // counts as 0) and then by name.
            val events = session.guideEventDao.loadAll()
                .filter { it.deleted != true && it.guideZonedStartTimeString != null }
                .filter { mine == null || it.id in mine }
                .filter { trackIds.isEmpty() || ScheduleUtil.getTrackArray(it.tracks).any { id -> id in trackIds } }
                .onEach { it.initDates(tz) }
                .filter { overlaps(it.guideZonedStartTime, it.guideZonedEndTime, dayStart, dayEnd) }
                .sortedWith(compareBy<GuideEvent>({ it.guideZonedStartTime }, { it.rank ?: 0 }, { it.name.orEmpty() }))
            // Each row runs its own track, location and registration lookups, so the cost grows
            // with the number of sessions in the day.
            val rows = events.map { toRow(it, date, tz, session, guide) }
            // Meetings are not narrowed to My Schedule, so they show on both tabs. Their epoch
            // start and end become guide-zone local times before the overlap check.
            val meetings = appSession.adHocScheduleItemDao.queryBuilder()
                .where(AdHocScheduleItemDao.Properties.GuideId.eq(guide.guideId)).list()
                .filter { it.startTime != null }
                .filter { overlaps(LocalDateTime(it.startTime.time, tz), it.endTime?.let { e -> LocalDateTime(e.time, tz) }, dayStart, dayEnd) }
                .sortedBy { it.startTime }
            (rows + if (trackIds.isEmpty()) meetings.map { toMeetingRow(it, date, tz, guide) } else emptyList()).sortedBy { it.startDate }
        }

    /**
     * When the end falls after the start, the span counts if it crosses the window: a 23:00–01:00
     * session shows on both days, but one ending exactly at midnight does not reach the next day.
     * With no end, or an end not after the start, only the start is tested, within [dayStart,
     * dayEnd).
     */
    private fun overlaps(start: LocalDateTime, end: LocalDateTime?, dayStart: LocalDateTime, dayEnd: LocalDateTime): Boolean =
        if (end != null && end.isAfter(start)) end.isAfter(dayStart) && start.isBefore(dayEnd)
        else !start.isBefore(dayStart) && start.isBefore(dayEnd)

    /**
     * Each provider Factory picks an implementation for the given event. The header, start text
     * and description text are then computed from the same start, end, date and zone.
     */
    private suspend fun toRow(event: GuideEvent, date: LocalDate, tz: DateTimeZone, session: DaoSession, guide: Guide): SessionForDate {
        val start = event.guideZonedStartTime
        val end = event.guideZonedEndTime
        val header = HeaderProvider.Factory(date, 0, context).get(event).get(start, end, date, tz)
        val startText = StartTimeStringProvider.Factory(date, 0, context).get(event).get(start, end, date, tz)
        val endText = DescriptionProvider.Factory(date, 0, context).get(event).get(start, end, date, tz)
        val trackIds = ScheduleUtil.getTrackArray(event.tracks)
        // All guide tracks are loaded and kept only where the event lists them. A track whose
        // colour is blank or fails to parse is left out of the row.
        val tracks = if (trackIds.isEmpty()) emptyList() else session.guideTrackDao.loadAll()
            .filter { it.id in trackIds }
            .mapNotNull { track -> parseColor(track.hexValue)?.let { ScheduleRowTrack(track.id, it) } }
        val locations = session.guideEventLocationDao.queryBuilder()
            .where(GuideEventLocationDao.Properties.EventId.eq(event.id)).list()
        // Two or more locations collapse into the MULTIPLE_LOCATIONS string. No location leaves
        // the text null.
        val locationText = when {
            locations.size > 1 -> context.getString(R.string.MULTIPLE_LOCATIONS)
            else -> locations.firstOrNull()?.location?.name
        }
        val details = getSessionRegistrationDetailsUseCase(event.id, guide.guideId.toLong(), false)
        return SessionForDate(
            sessionId = event.id,
            isAdhoc = false,
            headerId = header.id,
            headerText = header.text,
            startDate = event.userZonedStartTime.toDate(),
            endDate = event.userZonedEndTime?.toDate(),
            eventTitle = event.name.orEmpty(),
            startTime = startText,
            endTime = endText,
            tracks = tracks,
            locationText = locationText,
            connectionsCountText = null,
            meetingInvite = null,
            meetingOwnerName = null,
            registrationStatusUI = statusPill(details),
            registrationDetails = details,
            contentDescription = listOfNotNull(event.name, startText, endText, locationText).joinToString(", "),
        )
    }

    /**
     * Meeting rows take their times from the item's epoch dates, read in the guide zone. The
     * header comes from the time-based provider rather than from a per-item factory.
     */
    private suspend fun toMeetingRow(item: AdHocScheduleItem, date: LocalDate, tz: DateTimeZone, guide: Guide): SessionForDate {
        val start = LocalDateTime(item.startTime.time, tz)
        val end = item.endTime?.let { LocalDateTime(it.time, tz) }
        val header = HeaderProvider.Time(context).get(start, end, date, tz)
        val startText = StartTimeStringProvider.AdHocScheduleFactory(date, 0, context).get(item, tz).get(start, end, date, tz)
        val endText = DescriptionProvider.AdHocScheduleFactory(date, 0, context).get(item, tz).get(start, end, date, tz)
        val userId = GlobalsUtil.CURRENT_USER?.id
        // There is no invite when the item has no meeting, when no user is signed in, or when the
        // user owns the meeting. Otherwise the invite is the user's first invitation whose status
        // is neither accepted nor declined; a null status counts as pending.
        val invite = if (item.meetingId == null || userId == null || item.ownerId == userId.toLong()) null
        else GuidebookDatabase(context).newAppSession().meetingInvitationDao.queryBuilder()
            .where(MeetingInvitationDao.Properties.MeetingId.eq(item.meetingId), MeetingInvitationDao.Properties.GuestId.eq(userId))
            .list().firstOrNull { it.status != ACCEPTED && it.status != DECLINED }
        return SessionForDate(
            sessionId = item.id,
            isAdhoc = true,
            headerId = header.id,
            headerText = header.text,
            startDate = item.startTime,
            endDate = item.endTime,
            eventTitle = item.title.orEmpty(),
            startTime = startText,
            endTime = endText,
            tracks = null,
            locationText = item.locationName,
            connectionsCountText = null,
            meetingInvite = invite,
            meetingOwnerName = listOfNotNull(item.ownerFirstName, item.ownerLastName).joinToString(" ").ifEmpty { null },
            registrationStatusUI = null,
            registrationDetails = getSessionRegistrationDetailsUseCase(item.id, guide.guideId.toLong(), false),
            contentDescription = listOfNotNull(item.title, startText, endText, item.locationName).joinToString(", "),
        )
    }

    /** The pill of a limited session; none for other sessions. */
    private fun statusPill(details: RegistrationDetails): SessionForDate.RegistrationStatusUI? = when (details) {
        is RegistrationDetails.LimitedNotRegistered -> details.openSpaces?.let {
            // The spots count is used both to choose the plural form and as its argument, so 1 and
            // 3 pick different strings. A null openSpaces gives no pill.
            SessionForDate.RegistrationStatusUI(
                context.resources.getQuantityString(R.plurals.SESSION_SPOTS, it, it), R.drawable.text_pill_bgd_normal, R.color.row_bgd)
        }
        // Both full states show the same danger pill, whether or not a waitlist is open.
        RegistrationDetails.LimitedSessionFullWithWaitlistAvailable, RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable ->
            SessionForDate.RegistrationStatusUI(context.getString(R.string.FULL), R.drawable.text_pill_bgd_danger, android.R.color.white)
        RegistrationDetails.LimitedRegistrationClosed ->
            SessionForDate.RegistrationStatusUI(context.getString(R.string.REGISTRATION_CLOSED), R.drawable.text_pill_bgd_danger, android.R.color.white)
        else -> null
    }

    /** A track's colour as stored: "#RRGGBB", the form the guide's search reads too. */
    private fun parseColor(hex: String?): Int? = hex?.takeIf { it.isNotBlank() }?.let {
        try {
            // Color.parseColor also accepts #AARRGGBB and named colours. Any other text throws,
            // and the track is then skipped.
            Color.parseColor(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private companion object {
        // The invitation answers MeetingInvitationRepo stores.
        const val ACCEPTED = "accepted"
        /**
         * These are compared with the invitation status in toMeetingRow.
         */
        const val DECLINED = "declined"
    }
}
