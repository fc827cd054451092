package com.sydato.android.rest.api

import com.sydato.android.rest.payload.LikePayload
import com.sydato.models.WhoLiked
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Likes of feed cards and photos, and who liked an object.
 */
interface LikeApi {

    /** Likes or unlikes (the payload names the final state) the object for the signed-in user. */
    @POST("/service/v5/likes/")
    fun like(
        @Header("Authorization") jwt: String,
        @Header("GB-DEVICEID") deviceId: String,
        @Body payload: LikePayload
    ): Call<ResponseBody>

    @GET("/service/v5/guides/{product_identifier}/likes/{content_type}/{object_id}/")
    fun getWhoLikedObject(
        @Header("Authorization") jwt: String,
        @Path("product_identifier") productIdentifier: String,
        @Path("content_type") contentType: String,
        @Path("object_id") objectId: Int
    ): Call<WhoLiked>
}
