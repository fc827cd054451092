/*
 * Gson target for a signup reply, holding the user and its JWT, each null when absent.
 */
package com.sydato.android.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class SignupResponse(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("jwt")
    val jwt: String? = null
)
