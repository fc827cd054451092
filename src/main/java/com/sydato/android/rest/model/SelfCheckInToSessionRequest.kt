package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName

/**
 * An attendee checking themself in to a session.
 */
data class SelfCheckInToSessionRequest(
    @SerializedName("session") val session: Long,
    @SerializedName("email") val email: String,
    @SerializedName("method") val method: String
) {
    enum class Method(val value: String) {
        EMAIL("email")
    }
}
