package com.sydato.attendees.suggestedconnections

import com.google.gson.annotations.SerializedName
import com.sydato.models.Interest
import com.sydato.models.User

/**
 * An attendee the API recommends connecting with, and the interests they share with the user.
 */
data class SuggestedConnection(
    @SerializedName("user") val user: User,
    @SerializedName("matching_interests") val matchingInterests: List<Interest>? = null,
)
