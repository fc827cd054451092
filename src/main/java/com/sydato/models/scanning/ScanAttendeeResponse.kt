package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a scanned or typed attendee at a session: who it is, the verification
 * state, and the session's capacity after the check.
 */
data class ScanAttendeeResponse(
    @SerializedName("verification_state") val verificationState: String,
    @SerializedName("attendee") val attendee: ScanAttendeeUser,
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate,
    @SerializedName("attendee_verification_id") val attendeeVerificationId: Long,
) {
    /** The state the server named; VERIFIED and UNVERIFIED are set by the app after a manual change. */
    val state: State get() = State.valueOf(verificationState)

    enum class State {
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        VERIFIED,
        UNVERIFIED,
        UNREGISTERED_AND_SESSION_FULL,
        UNREGISTERED_AND_SESSION_NOT_FULL,
        WAITLISTED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_NOT_FULL,
        REGISTERED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_NOT_FULL,
        REVOKED_AND_SESSION_FULL,
        REVOKED_AND_SESSION_NOT_FULL,
    }
}
