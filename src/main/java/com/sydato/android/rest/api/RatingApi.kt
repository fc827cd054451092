/*
 * Reads and writes ratings at one URL. GET returns the object's Ratings and POST sends the user's
 * RatingRequestBody, with the object named by guide, rating type and id. Both calls suspend and
 * return the raw Response, so callers check the status.
 */
package com.sydato.android.rest.api

import com.sydato.android.model.Ratings
import com.sydato.android.rest.request.RatingRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Ratings of sessions and custom list items within a guide.
 */
interface RatingApi {

    @GET("/service/v5/guides/{product_identifier}/ratings/{rating_type}/{object_id}/")
    suspend fun getTotalRatings(
        @Path("product_identifier") productIdentifier: String?,
        @Path("rating_type") ratingType: String,
        @Path("object_id") objectId: Long
    ): Response<Ratings>

    @POST("/service/v5/guides/{product_identifier}/ratings/{rating_type}/{object_id}/")
    suspend fun rate(
        @Path("product_identifier") productIdentifier: String?,
        @Path("rating_type") ratingType: String,
        @Path("object_id") objectId: Long,
        @Body body: RatingRequestBody
    ): Response<ResponseBody>
}
