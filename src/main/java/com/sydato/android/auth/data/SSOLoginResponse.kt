/*
 * Holds the JWT string read from the "jwt" field of a login response.
 */
package com.sydato.android.auth.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SSOLoginResponse(
    @field:SerializedName("jwt")
    var jwt: String? = null,
) : Serializable
