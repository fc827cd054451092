package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse

/**
 * The server's answer to a registration or waitlist request: the schedule item on success, else
 * an error code ("session_full", "schedule_conflict", "registration_not_open",
 * "registration_closed") with its details.
 */
data class LimitedSessionRegistrationResponseBody(
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("my_schedule_item") val myScheduleItem: MyScheduleItemBody? = null,
    @SerializedName("conflicting_session") val conflictingSession: ConflictingSessionResponse? = null,
    @SerializedName("cleared_conflict") val clearedConflict: ConflictingSessionResponse? = null,
    @SerializedName("waitlist") val waitlist: Boolean = false,
) {
    data class MyScheduleItemBody(
        @SerializedName("id") val id: Long,
        @SerializedName("guide") val guideId: Int,
        @SerializedName("session") val sessionId: Long,
        @SerializedName("status") val status: Int,
    )
}
