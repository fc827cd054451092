package com.sydato.android.admin.sessions.util

import com.google.gson.annotations.SerializedName

/**
 * A guide session as the attendance endpoints return it.
 */
data class Session(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?
)
