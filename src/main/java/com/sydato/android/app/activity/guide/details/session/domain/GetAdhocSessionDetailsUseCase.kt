/*
 * On the IO dispatcher, invoke opens a new database session and loads the ad hoc item by id. It
 * then gathers the invitations of the item's meeting and maps the nullable columns into one
 * AdhocSessionDetails, filling blanks with empty strings or false. ownerDetails chooses between
 * the signed-in user's profile and the owner columns stored on the row.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.domain.CurrentUserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import javax.inject.Inject

/**
 * An ad hoc session (or meeting) from the stored schedule: Deleted once it is gone. The owner is
 * the one stored with the session, else the current user; with neither, the owner is logged out.
 * For a meeting, the current user's own invitation comes with it.
 */
class GetAdhocSessionDetailsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
) {
    suspend operator fun invoke(eventId: Long, guideId: Long, isMeeting: Boolean): AdhocSessionDetailsResult =
        withContext(ioDispatcher) {
            val appSession = GuidebookDatabase(context).newAppSession()
            val session = appSession.adHocScheduleItemDao.load(eventId)
                ?: return@withContext AdhocSessionDetailsResult.Deleted
            // With no meetingId there is no query and the list is empty, so hasGuests is false and
            // guestIds is empty.
            val invitations = session.meetingId?.let {
                appSession.meetingInvitationDao.queryBuilder().where(MeetingInvitationDao.Properties.MeetingId.eq(it)).list()
            }.orEmpty()
            val currentUserId = currentUserManager.currentUserIdAsLong
            // Example: stored owner 7 with current user 9 gives isOwner false. No stored owner
            // with current user 9 gives owner 9 and isOwner true. If both are null, the owner is
            // null and isOwner is false.
            val ownerId = session.ownerId ?: currentUserId
            // A location is built only from a non-empty name; its coordinates may still be null.
            val location = session.locationName?.takeIf { it.isNotEmpty() }?.let {
                LocationDetails(listOf(), it, session.locationLat?.toFloat(), session.locationLon?.toFloat(), guideId)
            }
            // invitation is set only for meetings and only to the current user's own invitation.
            // guestIds skips invitations with no guest id, while hasGuests counts every
            // invitation.
            AdhocSessionDetailsResult.Success(
                AdhocSessionDetails(
                    sessionId = eventId,
                    meetingId = session.meetingId?.toLong(),
                    session = session,
                    guideId = guideId,
                    title = session.title.orEmpty(),
                    locationDetails = location,
                    description = session.description,
                    isAllDay = session.allDay ?: false,
                    startLocalDateTime = session.startTime?.let { LocalDateTime(it.time) },
                    endLocalDateTime = session.endTime?.let { LocalDateTime(it.time) },
                    externalLink = session.externalLink.orEmpty(),
                    builderId = session.builderId,
                    isOwner = ownerId != null && ownerId == currentUserId,
                    ownerDetails = ownerDetails(session, ownerId, currentUserId),
                    invitation = if (isMeeting) invitations.find { it.guestId?.toLong() == currentUserId } else null,
                    hasGuests = invitations.isNotEmpty(),
                    guestIds = invitations.mapNotNull { it.guestId?.toLong() },
                )
            )
        }

    private fun ownerDetails(session: AdHocScheduleItem, ownerId: Long?, currentUserId: Long?): AdhocSessionOwnerDetails {
        val user = currentUserManager.currentUser
        return when {
            ownerId == null -> AdhocSessionOwnerDetails.LoggedOutOwner
            // The signed-in user's profile is used only when they own the session, the row has no
            // owner first name and a user is loaded; position and company are then null. In every
            // other case the stored owner columns are used, with blank names becoming empty
            // strings.
            ownerId == currentUserId && session.ownerFirstName == null && user != null -> AdhocSessionOwnerDetails.Owner(
                ownerId, user.legacyUserId.orEmpty(), user.lastName.orEmpty(), user.firstName.orEmpty(), user.avatar, null, null
            )
            else -> AdhocSessionOwnerDetails.Owner(
                ownerId, session.ownerLegacyId.orEmpty(), session.ownerLastName.orEmpty(), session.ownerFirstName.orEmpty(),
                session.ownerAvatarUrl, session.ownerPosition, session.ownerCompany
            )
        }
    }
}
