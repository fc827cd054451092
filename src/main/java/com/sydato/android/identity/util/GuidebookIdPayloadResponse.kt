package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

/**
 * An attendee's badge as the server sends it; qrBadge is the text encoded in the badge's QR code.
 */
data class GuidebookIdPayloadResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("user_groups") val userGroups: List<String>?,
    @SerializedName("in_app_logo") val inAppLogo: String?,
    @SerializedName("in_app_logo_type") val inAppLogoType: LogoType?,
    @SerializedName("guide_name") val guideName: String?,
)
