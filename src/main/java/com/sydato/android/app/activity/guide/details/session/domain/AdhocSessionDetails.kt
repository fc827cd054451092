/*
 * Groups the data loaded for one ad hoc session: the stored schedule item and its ids, the owner
 * details and whether the user is the owner, any invitation, and the guest ids. It also holds the
 * optional location, description and start and end times.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import org.joda.time.LocalDateTime

data class AdhocSessionDetails(
    val sessionId: Long,
    val meetingId: Long?,
    val session: AdHocScheduleItem,
    val guideId: Long,
    val title: String,
    val locationDetails: LocationDetails?,
    val description: String?,
    val isAllDay: Boolean,
    val startLocalDateTime: LocalDateTime?,
    val endLocalDateTime: LocalDateTime?,
    val externalLink: String,
    val builderId: Long?,
    val isOwner: Boolean,
    val ownerDetails: AdhocSessionOwnerDetails,
    val invitation: MeetingInvitation?,
    val hasGuests: Boolean,
    val guestIds: List<Long>
)
