package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

/**
 * A staff member checking an attendee in to a session by email or badge.
 */
data class ManualCheckInToSessionRequest(
    @SerializedName("session") val session: Long,
    @SerializedName("email") val email: String?,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("qr_admin") val qrAdmin: String? = null
)
