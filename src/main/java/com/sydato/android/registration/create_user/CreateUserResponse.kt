package com.sydato.android.registration.create_user

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

/**
 * Answer to accepting the EULA or completing a profile: the updated user and a fresh JWT.
 */
data class CreateUserResponse(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("jwt")
    val jwt: String? = null
)
