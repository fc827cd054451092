package com.sydato.android.rest.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for signup
 */
data class SignupRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("has_accepted_eula") val eulaAccepted: Boolean
)
