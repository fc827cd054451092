package com.sydato.android.rest.request

import com.google.gson.annotations.SerializedName

/**
 * With clearConflicts the server first takes a conflicting session off the user's schedule.
 */
data class LimitedSessionRegistrationRequestBody(
    @SerializedName("clear_conflicts") val clearConflicts: Boolean
)
