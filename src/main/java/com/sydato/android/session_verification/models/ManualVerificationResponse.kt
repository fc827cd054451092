package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.SessionCapacityUpdate

/**
 * The answer to a manual verification: the session's capacity after the attendee was verified.
 */
data class ManualVerificationResponse(
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate
)
