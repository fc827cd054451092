package com.sydato.attendees

import com.google.gson.annotations.SerializedName

/**
 * Gson body for accepting a connection invitation: how the connection was made.
 */
data class AcceptInvitationPayload(
    @SerializedName("connection_method")
    val connectionMethod: String?,
)
