package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

/**
 * An invite email to send; the intro and contact email are only sent when the admin customizes it.
 */
data class GuideInviteEmailBody(
    @field:SerializedName("email") val email: String,
    @field:SerializedName("guide") val guideId: Int,
    @field:SerializedName("groups") val groupIds: List<Int>,
    @field:SerializedName("custom_intro") val customIntro: String? = null,
    @field:SerializedName("contact_email") val contactEmail: String? = null
)
