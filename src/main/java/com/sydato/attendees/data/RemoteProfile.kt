package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName
import com.sydato.models.Connection
import com.sydato.models.Invitation

/**
 * An attendee's public profile in a guide as the API returns it, with the pending invitation or
 * the connection between them and the signed-in user, if any.
 */
data class RemoteProfile(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("legacy_user_id") val legacyUserId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("invitation") val invitation: Invitation? = null,
    @SerializedName("connection") val connection: Connection? = null,
)
