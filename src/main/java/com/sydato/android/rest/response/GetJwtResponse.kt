package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName

/**
 * A fresh JWT, e.g. after the password changed.
 */
data class GetJwtResponse(
    @SerializedName("jwt")
    val jwt: String? = null
)
