/*
 * Request body for sendInvitation: Gson writes accountId as invitee and guideId as guide, and
 * message defaults to null.
 */
package com.sydato.attendees

import com.google.gson.annotations.SerializedName

data class InvitationRequestBody(
    @SerializedName("invitee")
    var accountId: Long,
    @SerializedName("guide")
    var guideId: Long,
    @SerializedName("connection_method")
    var connectionMethod: String?,
    @SerializedName("message")
    var message: String? = null
)
