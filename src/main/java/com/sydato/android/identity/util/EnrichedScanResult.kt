package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

/**
 * A scanned attendee as the server knows them: names, avatar, the ids a connection request needs
 * and the connection state with the signed-in user (with the pending invitation's id when they
 * have invited the user).
 */
data class EnrichedScanResult(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("connection_state") val connectionState: ConnectionCardPresenter.State,
    @SerializedName("legacy_user_id") val legacyUserId: String,
    @SerializedName("account_id") val accountId: Long,
    @SerializedName("invitation_id") val invitationId: Int?,
)
