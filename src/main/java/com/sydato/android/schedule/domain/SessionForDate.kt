package com.sydato.android.schedule.domain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.sydato.android.model.ScheduleRowTrack
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.persistence.MeetingInvitation
import java.util.Date

/**
 * One row of a schedule day: a guide session, or a meeting (ad hoc item) when isAdhoc, with the
 * texts the row shows and its registration state.
 */
data class SessionForDate(
    val sessionId: Long,
    val isAdhoc: Boolean,
    val headerId: Long,
    val headerText: String?,
    val startDate: Date,
    val endDate: Date?,
    val eventTitle: String,
    val startTime: String?,
    val endTime: String?,
    val tracks: List<ScheduleRowTrack>?,
    val locationText: String?,
    val connectionsCountText: String?,
    /** The user's pending invitation when the row is a meeting they were invited to. */
    val meetingInvite: MeetingInvitation?,
    val meetingOwnerName: String?,
    val registrationStatusUI: RegistrationStatusUI?,
    val registrationDetails: RegistrationDetails,
    val contentDescription: String,
) {
    /** The pill beside a limited session: spots left, full, closed, or when registration opens. */
    data class RegistrationStatusUI(
        val text: String,
        @DrawableRes val backgroundResId: Int,
        @ColorRes val textColorResId: Int,
    )
}
