package com.sydato.android.rest.api

import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Post
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Photo uploads to a guide's album; the new photo comes back as a feed post.
 */
interface PhotoApi {

    @Multipart
    @POST("/service/v5/albums/{album_id}/photos/")
    fun uploadPhotoCard(
        @Header("Authorization") jwt: String,
        @Part("product_identifier") productIdentifier: RequestBody,
        @Path("album_id") albumId: Int,
        @Part image: MultipartBody.Part,
        @Part("caption") caption: RequestBody,
        @Part("tags") tags: RequestBody
    ): Call<Post>

    /** The photos of a guide's album. */
    @GET("/service/v5/albums/{album_id}/photos/")
    fun getAlbumPhotos(
        @Header("Authorization") jwt: String,
        @Path("album_id") albumId: Int
    ): Call<List<AlbumPhoto>>
}
