package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

/**
 * What the logo of a badge shows: the user's profile picture, the guide's logo, or nothing.
 */
enum class LogoType {
    @SerializedName("profile_picture") PROFILE_PICTURE,
    @SerializedName("guide_logo") GUIDE_LOGO,
    @SerializedName("none") NONE
}
