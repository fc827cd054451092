package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

/**
 * One connection of the signed-in user as the API returns it, named by its account id.
 */
data class RemoteConnectionAttendee(
    @SerializedName("account_id") val accountId: Int,
)
