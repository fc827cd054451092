package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.SessionCapacityUpdate

/**
 * The answer to removing a verification: the session's capacity after the record was deleted.
 */
data class UnverifyResponse(
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate
)
