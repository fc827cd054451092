package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of the attendee list as the API returns it, named by its account id.
 */
data class RemoteAttendee(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("legacy_user_id") val legacyUserId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("is_connection") val isConnection: Boolean = false,
)
