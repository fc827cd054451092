/*
 * Ratings are stored on two sides. Total ratings and the user's new rating go to RatingApi through
 * handleApi. The user's own rating is read from a private "ratings" shared preferences file, and
 * setCurrentUserRating writes to that file after a successful call. Both sides address an item by
 * its RatingType path and its numeric id.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.model.Ratings
import com.sydato.android.rest.api.RatingApi
import com.sydato.android.rest.request.RatingRequestBody
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Ratings of sessions and list items: the guide's overall rating comes from the server; the
 * current user's own rating is sent to the server and remembered on the device once accepted.
 */
class RateRepo @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ratingApi: RatingApi
) {

    /**
     * The path is both the URL segment sent to RatingApi and the prefix of the stored preference
     * key.
     */
    enum class RatingType(val path: String) {
        EVENT("event"),
        CUSTOM_LIST_ITEM("custom-list-item")
    }

    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Null means no rating is stored on this device for the item. Because contains is checked
     * first, the default of 0 is never returned.
     */
    fun getCurrentUserRating(type: RatingType, id: Long): Int? {
        val key = key(type, id)
        return if (preferences.contains(key)) preferences.getInt(key, 0) else null
    }

    /**
     * A null type falls back to EVENT, so callers without a type ask for a session's totals.
     */
    suspend fun getTotalRatings(type: RatingType?, id: Long, productIdentifier: String?): NetworkResult<Ratings> =
        handleApi { ratingApi.getTotalRatings(productIdentifier, (type ?: RatingType.EVENT).path, id) }

    /**
     * The rating is written locally only in the onSuccess block. After a failed call, the
     * previously stored rating stays.
     */
    suspend fun setCurrentUserRating(
        rating: Int,
        type: RatingType,
        id: Long,
        productIdentifier: String?
    ): NetworkResult<ResponseBody> =
        handleApi { ratingApi.rate(productIdentifier, type.path, id, RatingRequestBody(rating)) }
            .onSuccess { preferences.edit().putInt(key(type, id), rating).apply() }

    /**
     * Example: CUSTOM_LIST_ITEM with id 42 gives the key "custom-list-item-42".
     */
    private fun key(type: RatingType, id: Long) = "${type.path}-$id"

    private companion object {
        const val PREFERENCES = "ratings"
    }
}
