/*
 * Gson-mapped record of a user's names, numeric id and optional avatar and email, read from
 * snake_case JSON keys.
 */
package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

data class ScanAttendeeUser(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("id") val id: Int,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("email") val email: String?
)
