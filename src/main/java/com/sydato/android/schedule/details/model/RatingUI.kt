package com.sydato.android.schedule.details.model

import com.sydato.android.model.Ratings

/**
 * The current user's star rating of a session and the session's overall ratings.
 */
data class RatingUI(
    val currentUserRating: Int?,
    val totalRating: Ratings?,
)
