package com.sydato.android.schedule.details.model

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import org.joda.time.LocalDateTime

/**
 * Everything the session details screen shows. A regular session fills the session fields; an ad
 * hoc session also sets adhocUiState and its guests. Unset parts stay empty until loaded.
 */
data class SessionDetailUiState(
    val guideId: Long,
    val title: String? = null,
    val showTracks: Boolean = false,
    val trackUIStates: List<SessionTrackUIState> = emptyList(),
    val locationDetails: LocationDetails? = null,
    val quickInfo: Array<QuickInfoItem> = emptyArray(),
    val description: String? = null,
    val isAllDay: Boolean = false,
    val startLocalDateTime: LocalDateTime? = null,
    val endLocalDateTime: LocalDateTime? = null,
    val sessionDateTimeUI: SessionDateTimeUI? = null,
    val conferenceLinks: List<LinkCategory>? = null,
    val isLimited: Boolean = false,
    val ratingsEnabled: Boolean = false,
    val ratingUI: RatingUI? = null,
    val adhocUiState: AdhocUiState? = null,
    val adhocMeetingOwnerId: Long? = null,
    val guestList: List<AdhocGuestDetailsListItem> = emptyList(),
    val allGuests: List<AdhocGuestWithInvitationStatus> = emptyList(),
    val isLoading: Boolean = false,
    val isMeetingInviteLoading: Boolean = false,
)
