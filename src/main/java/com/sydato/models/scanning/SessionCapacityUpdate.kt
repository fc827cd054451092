package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * A session's capacity and how many attendees are verified for it, after a check-in change.
 */
data class SessionCapacityUpdate(
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("verified_count") val verifiedCount: Int
)
