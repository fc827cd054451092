/*
 * Body of a guide check-in call: a guide id with an email or a QR badge, both optional and null by
 * default.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

data class CheckInToGuideRequest(
    @SerializedName("guide")
    val guide: Int,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("qr_badge")
    val qrBadge: String? = null
)
