/*
 * Top-level login reply, where data, server_time and code each stay null when absent from the
 * JSON.
 */
package com.sydato.android.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data")
    val loginData: LoginData? = null,
    @SerializedName("server_time")
    val serverTime: Long? = null,
    val code: Int? = null
)
