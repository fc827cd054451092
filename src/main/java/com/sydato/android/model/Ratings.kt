package com.sydato.android.model

import com.google.gson.annotations.SerializedName

/**
 * The overall rating of a session or list item.
 */
data class Ratings(@field:SerializedName("average_rating") val averageRating: Float)
