package com.sydato.android.schedule.adhoc.create_adhoc.domain

import android.content.Context
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.sync.Edges
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import javax.inject.Inject

/**
 * Saves the ad hoc session form: a new AdHocScheduleItem owned by the signed-in user, or the
 * stored one with eventId changed in place; then sends the change up (signed-in users only).
 * The guests go up with the meeting as its invitations, as the sync carries them: a guest invited
 * before keeps their invitation (and answer), the server invites the others and drops the rest;
 * the invitations it answers with are stored with the meeting.
 */
class CreateOrUpdateAdhocSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
) {

    suspend operator fun invoke(
        eventId: Long?,
        title: String,
        description: String,
        isAllDay: Boolean,
        startDate: LocalDateTime,
        endDate: LocalDateTime?,
        minutesBefore: Int?,
        conferenceLink: String,
        location: AdhocSelectLocation?,
        builderId: Long?,
        meetingId: Long?,
        guests: List<AdhocGuestListItem>,
        guideId: Int,
        productIdentifier: String,
    ): AdHocScheduleItem = withContext(ioDispatcher) {
        val edge = Edges.get(context, BaseSessionState.getInstance()).buildAdHocScheduleItemEdge()
        val dao = edge.dao
        val item = eventId?.let { dao.load(it) } ?: AdHocScheduleItem().apply {
            ownerId = currentUserManager.currentUserIdAsLong
        }
        item.guideId = guideId
        item.title = title
        item.description = description
        item.allDay = isAllDay
        // Stored in the device zone, as GetAdhocSessionDetailsUseCase reads them back.
        item.startTime = startDate.toDate()
        item.endTime = (endDate ?: startDate).toDate()
        item.reminderMinutesBefore = minutesBefore
        item.externalLink = conferenceLink.ifEmpty { null }
        item.locationName = location?.name
        item.locationLat = location?.lat?.toDouble()
        item.locationLon = location?.lng?.toDouble()
        item.builderId = builderId
        item.meetingId = meetingId?.toInt()
        item.invitations = invitations(item.meetingId, guests)
        item.updated = System.currentTimeMillis()
        // The sync up reads the row back through this session, which hands back this same item
        // with its invitations.
        dao.insertOrReplace(item)
        edge.syncUp()
        item
    }

    private fun invitations(meetingId: Int?, guests: List<AdhocGuestListItem>): List<MeetingInvitation> {
        val stored = meetingId?.let {
            GuidebookDatabase(context).newAppSession().meetingInvitationDao.queryBuilder()
                .where(MeetingInvitationDao.Properties.MeetingId.eq(it)).list()
        }.orEmpty()
        return guests.map { (guest) ->
            stored.find { it.guestId?.toLong() == guest.id } ?: MeetingInvitation().apply {
                this.meetingId = meetingId
                guestId = guest.id.toInt()
                guestFirstName = guest.firstName
                guestLastName = guest.lastName
                guestAvatarUrl = guest.avatarUrl
                guestCompany = guest.company
                guestPosition = guest.position
                status = PENDING
            }
        }
    }

    private companion object {
        const val PENDING = "pending"
    }
}
