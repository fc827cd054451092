/*
 * Body of a session check-in call: a session id with an email and a QR badge, each nullable and
 * passed explicitly.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class CheckInToSessionRequest(
    @SerializedName("session")
    val session: Long,

    @SerializedName("email")
    val email: String?,

    @SerializedName("qr_badge")
    val qrBadge: String?
)
