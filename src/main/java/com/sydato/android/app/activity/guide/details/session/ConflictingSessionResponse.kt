package com.sydato.android.app.activity.guide.details.session

import com.google.gson.annotations.SerializedName

/**
 * A session on the user's schedule that overlaps the one being registered for; preset sessions
 * were put on the schedule by the organiser.
 */
data class ConflictingSessionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("is_preset") val isPreset: Boolean = false
)
