package com.sydato.android.app.activity.guide.details.session.domain

import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.model.QuickInfoItem
import com.sydato.persistence.guide.GuideTrack
import org.joda.time.LocalDateTime

/**
 * A guide session as its details screen shows it. Start and end are in the user's zone; the end and
 * locationDetails may be missing, and linkCategories is null when the session has no usable links.
 */
data class SessionDetails(
    val sessionId: Long,
    val guideId: Long,
    val title: String,
    val locationDetails: LocationDetails?,
    val quickInfo: Array<QuickInfoItem>,
    val description: String?,
    val coloredTracks: List<GuideTrack>,
    val isAllDay: Boolean,
    val startLocalDateTime: LocalDateTime,
    val endLocalDateTime: LocalDateTime?,
    val linkCategories: List<LinkCategory>?,
    val isLimited: Boolean,
    val isRatingsEnabled: Boolean
)
