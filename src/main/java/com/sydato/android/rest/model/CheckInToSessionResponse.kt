/*
 * Gson maps the reply to a session check-in into this class. Its companion converts the raw
 * verificationState string into a title, an optional subtitle and a follow-up prompt. Each helper
 * parses the string separately with State.valueOf, so a name outside the eleven State constants,
 * or in another case, makes it throw IllegalArgumentException. Each helper returns a when
 * expression over the enum, which must cover every constant. A new State constant therefore needs
 * a branch in all three helpers, or the code will not compile.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName
import com.sydato.android.R
import com.sydato.android.admin.sessions.util.Session
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate

data class CheckInToSessionResponse(
    @SerializedName("session")
    val session: Session,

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
    /**
     * Apart from the first two, each name pairs the attendee's standing (unregistered, waitlisted,
     * registered, not invited or revoked) with whether the session is full.
     */
    enum class State {
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        UNREGISTERED_AND_SESSION_FULL,
        UNREGISTERED_AND_SESSION_NOT_FULL,
        WAITLISTED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_NOT_FULL,
        REGISTERED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_NOT_FULL,
        REVOKED_AND_SESSION_FULL,
        REVOKED_AND_SESSION_NOT_FULL
    }

    companion object {
        /**
         * Every state maps to its own title; for example "WAITLISTED_AND_SESSION_FULL" gives
         * SCAN_WAITLISTED_AND_SESSION_FULL_TITLE.
         */
        fun getResIdForState(state: String): Int {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_TITLE
                State.UNREGISTERED_AND_SESSION_FULL -> R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_TITLE
                State.UNREGISTERED_AND_SESSION_NOT_FULL -> R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_TITLE
                State.WAITLISTED_AND_SESSION_FULL -> R.string.SCAN_WAITLISTED_AND_SESSION_FULL_TITLE
                State.WAITLISTED_AND_SESSION_NOT_FULL -> R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_TITLE
                State.REGISTERED_AND_SESSION_FULL -> R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE
                State.NOT_INVITED_AND_SESSION_FULL -> R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_FULL
                State.NOT_INVITED_AND_SESSION_NOT_FULL -> R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_NOT_FULL
                State.REVOKED_AND_SESSION_FULL -> R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_FULL
                State.REVOKED_AND_SESSION_NOT_FULL -> R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_NOT_FULL
            }
        }

        /**
         * Returns null only for AUTO_VERIFIED. The four not-invited and revoked states all share
         * ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE, so their fullness shows only in the title. For
         * example, "REVOKED_AND_SESSION_FULL" gets the revoked-and-full title but the shared
         * invite-only subtitle.
         */
        fun getDescResIdForState(state: String): Int? {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> null
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_SUBTITLE
                State.UNREGISTERED_AND_SESSION_FULL -> R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_SUBTITLE
                State.UNREGISTERED_AND_SESSION_NOT_FULL -> R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_SUBTITLE
                State.WAITLISTED_AND_SESSION_FULL -> R.string.SCAN_WAITLISTED_AND_SESSION_FULL_SUBTITLE
                State.WAITLISTED_AND_SESSION_NOT_FULL -> R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_SUBTITLE
                State.REGISTERED_AND_SESSION_FULL -> R.string.SCAN_REGISTERED_AND_SESSION_FULL_SUBTITLE
                State.NOT_INVITED_AND_SESSION_FULL -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
                State.NOT_INVITED_AND_SESSION_NOT_FULL -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
                State.REVOKED_AND_SESSION_FULL -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
                State.REVOKED_AND_SESSION_NOT_FULL -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
            }
        }

        /**
         * Only the first two states get distinct prompts: AUTO_VERIFIED needs none, and
         * ALREADY_VERIFIED offers to delete the existing record.
         */
        fun getPromptForState(state: String): AttendanceVerificationPrompt {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> AttendanceVerificationPrompt.NONE
                State.ALREADY_VERIFIED -> AttendanceVerificationPrompt.DELETE_RECORD
                // All nine remaining states, full or not, offer to verify anyway, so session
                // fullness never changes the prompt.
                State.UNREGISTERED_AND_SESSION_FULL,
                State.UNREGISTERED_AND_SESSION_NOT_FULL,
                State.WAITLISTED_AND_SESSION_FULL,
                State.WAITLISTED_AND_SESSION_NOT_FULL,
                State.REGISTERED_AND_SESSION_FULL,
                State.NOT_INVITED_AND_SESSION_FULL,
                State.NOT_INVITED_AND_SESSION_NOT_FULL,
                State.REVOKED_AND_SESSION_FULL,
                State.REVOKED_AND_SESSION_NOT_FULL -> AttendanceVerificationPrompt.VERIFY_ANYWAY
            }
        }
    }
}
