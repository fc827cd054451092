package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

/**
 * The user a JWT belongs to.
 */
data class GetUserProfileResponse(
    @SerializedName("user")
    val user: User? = null
)
