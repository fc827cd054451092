package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName
import com.sydato.models.SessionCapacity

/**
 * A session's capacity and how many attendees are verified for it, after a check-in change.
 */
data class SessionCapacityUpdate(
    @SerializedName("capacity") override val capacity: Int?,
    @SerializedName("verified_count") override val verifiedCount: Int
) : SessionCapacity
