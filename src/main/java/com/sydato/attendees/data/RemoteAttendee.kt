package com.sydato.attendees.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of the attendee list as the API returns it, named by its account id.
 */
data class RemoteAttendee(
    @SerializedName("account_id") val accountId: Int,
)
