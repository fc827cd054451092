package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

/**
 * One connection of the signed-in user as the API returns it, named by its account id, with the
 * connection's own id (what removing it takes).
 */
data class RemoteConnectionAttendee(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("connection_id") val connectionId: Long? = null,
    @SerializedName("legacy_user_id") val legacyUserId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("position") val position: String? = null,
)
