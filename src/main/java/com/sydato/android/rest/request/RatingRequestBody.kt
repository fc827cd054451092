package com.sydato.android.rest.request

import com.google.gson.annotations.SerializedName

/**
 * The current user's rating (1 to 5) of one session or list item.
 */
data class RatingRequestBody(@SerializedName("rating") val rating: Int)
