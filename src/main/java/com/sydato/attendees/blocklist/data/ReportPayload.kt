package com.sydato.attendees.blocklist.data

import com.google.gson.annotations.SerializedName

/**
 * Gson body for reporting a user in a guide.
 */
data class ReportPayload(
    @SerializedName("guide") val guideId: Long?,
    @SerializedName("user") val userId: Int,
)
