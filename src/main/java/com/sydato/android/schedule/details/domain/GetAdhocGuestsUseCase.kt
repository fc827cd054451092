/*
 * Builds an ad-hoc meeting's guest list on the IO dispatcher from the stored invitation rows of
 * one meeting id. The owner entry comes from the passed owner details and not from any row, so the
 * list always starts with it, and a meeting with no rows gives just the owner. Each remaining row
 * goes through toGuest, which copies the guest's fields and turns the row's answer string into a
 * status. Any exception thrown inside the try, whether from the database or from mapping, is
 * returned as an unknown error and not rethrown.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionOwnerDetails
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.details.model.AdhocGuestWithInvitationStatus
import com.sydato.android.schedule.details.model.AdhocInvitationStatus
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The guest list of a meeting from its stored invitations: the owner first, then each invitee with
 * the answer of their invitation (none yet reads as pending). A failed read gives an error.
 */
class GetAdhocGuestsUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        meetingId: Long,
        ownerDetails: AdhocSessionOwnerDetails.Owner
    ): NetworkResult<List<AdhocGuestWithInvitationStatus>> = withContext(ioDispatcher) {
        try {
            // A new database session is opened on each call. The query returns every invitation
            // row whose meeting id equals meetingId, and an id with no rows gives an empty list.
            val invitations = GuidebookDatabase(context).newAppSession().meetingInvitationDao.queryBuilder()
                .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId))
                .list()
            val owner = AdhocGuestWithInvitationStatus(
                adhocGuest = AdhocGuest(
                    id = ownerDetails.ownerId,
                    firstName = ownerDetails.firstName,
                    lastName = ownerDetails.lastName,
                    avatarUrl = ownerDetails.avatarUrl,
                    company = ownerDetails.company,
                    position = ownerDetails.position,
                ),
                status = AdhocInvitationStatus.OWNER_STATUS,
            )
            // Rows without a guest id are dropped because toGuest converts that id to a Long. A
            // row for the owner is dropped so the owner does not appear twice. For example, owner
            // 7 with rows for guests 7, 12 and null yields the owner, then guest 12.
            val invitees = invitations
                .filter { it.guestId != null && it.guestId.toLong() != ownerDetails.ownerId }
                .map { toGuest(it) }
            NetworkResult.Success(listOf(owner) + invitees)
        } catch (e: Exception) {
            NetworkResult.Error(ApiRequestError.UnknownError(e))
        }
    }

    /**
     * Only the first name gets an empty-string fallback; the other guest fields pass through as
     * they are. The caller must already have dropped rows with a null guest id.
     */
    private fun toGuest(invitation: MeetingInvitation) = AdhocGuestWithInvitationStatus(
        adhocGuest = AdhocGuest(
            id = invitation.guestId.toLong(),
            firstName = invitation.guestFirstName.orEmpty(),
            lastName = invitation.guestLastName,
            avatarUrl = invitation.guestAvatarUrl,
            company = invitation.guestCompany,
            position = invitation.guestPosition,
        ),
        status = when (invitation.status) {
            // The answer string must match exactly, so null, an unknown value or a different
            // casing all fall through to pending.
            ACCEPTED -> AdhocInvitationStatus.ACCEPTED_STATUS
            DECLINED -> AdhocInvitationStatus.DECLINED_STATUS
            else -> AdhocInvitationStatus.PENDING_STATUS
        },
    )

    private companion object {
        // The invitation answers MeetingInvitationRepo stores.
        const val ACCEPTED = "accepted"
        const val DECLINED = "declined"
    }
}
