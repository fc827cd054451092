package com.sydato.android.schedule.details.model

import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.persistence.AdHocScheduleItem

/**
 * The parts of the details screen that only an ad hoc session (meeting) has: its conference link,
 * who built it, and the meeting invite footer.
 */
data class AdhocUiState(
    val conferenceLink: String?,
    val conferenceLinkType: ConferenceLinkType,
    val builderId: Long?,
    val productId: String?,
    val session: AdHocScheduleItem,
    val meetingInviteFooterUIState: MeetingInviteFooterUIState?,
)
