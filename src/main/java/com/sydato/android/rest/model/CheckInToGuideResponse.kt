/*
 * Gson maps the reply to a guide check-in into this class. Its companion turns the raw
 * verificationState string into three UI choices: a title, an optional subtitle and a prompt. Each
 * helper parses the string on its own with State.valueOf. Only the four State names are accepted,
 * so any other text, including a different case, makes each helper throw IllegalArgumentException.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName
import com.sydato.android.R
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.persistence.guide.Guide

data class CheckInToGuideResponse(
    @SerializedName("guide")
    val guide: Guide,

    @SerializedName("attendee_verification_id")
    val attendeeVerificationId: Long?,

    @SerializedName("session_capacity")
    val sessionCapacity: SessionCapacityUpdate,

    @SerializedName("email")
    val email: String,

    @SerializedName("attendee")
    val attendee: ScanAttendeeUser?,

    @SerializedName("verification_state")
    val verificationState: String
) {
    enum class State {
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        NOT_INVITED,
        REVOKED
    }

    companion object {
        /**
         * Every state has its own title; for example "NOT_INVITED" gives
         * ATTENDANCE_CHECK_IN_NOT_INVITED.
         */
        fun getResIdForState(state: String): Int {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_TITLE
                State.NOT_INVITED -> R.string.ATTENDANCE_CHECK_IN_NOT_INVITED
                State.REVOKED -> R.string.ATTENDANCE_CHECK_IN_REVOKED
            }
        }

        /**
         * Returns null only for AUTO_VERIFIED, so callers must handle a missing subtitle;
         * NOT_INVITED and REVOKED share one subtitle.
         */
        fun getDescResIdForState(state: String): Int? {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> null
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_SUBTITLE
                State.NOT_INVITED -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
                State.REVOKED -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
            }
        }

        /**
         * A successful scan needs no prompt. A repeat scan offers to delete the record. Uninvited
         * or revoked attendees can be verified anyway.
         */
        fun getPromptForState(state: String): AttendanceVerificationPrompt {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> AttendanceVerificationPrompt.NONE
                State.ALREADY_VERIFIED -> AttendanceVerificationPrompt.DELETE_RECORD
                State.NOT_INVITED -> AttendanceVerificationPrompt.VERIFY_ANYWAY
                State.REVOKED -> AttendanceVerificationPrompt.VERIFY_ANYWAY
            }
        }
    }
}
