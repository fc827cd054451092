/*
 * Bundles everything a guide detail view needs about one item, from image and texts to location
 * and ratings.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings
import java.io.File

data class GuideDetails(
    val image: File?,
    val title: String,
    val locationDetails: LocationDetails,
    val subtitle: String?,
    val allowRating: Boolean,
    val description: String,
    val quickInfo: Array<QuickInfoItem>?,
    val currentUserRating: Int?,
    val totalRating: Ratings?,
)
