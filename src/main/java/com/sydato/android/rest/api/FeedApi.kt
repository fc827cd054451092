/*
 * Declares the Retrofit calls of a guide's feed; each returns a Call that the caller must enqueue
 * or execute. Creating, deleting and reading the feed send the JWT in the Authorization header.
 * createPost and createComment accept a null JWT, and Retrofit then leaves the header out.
 * Reporting names the device through GB-DEVICEID instead, and getComments sends no header.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.payload.ReportPayload
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The activity feed of a guide: posts, comments, reports and deletions.
 */
interface FeedApi {

    @POST("/service/v5/feed/posts/")
    fun createPost(
        @Header("Authorization") jwt: String?,
        @Body payload: PostingPayload
    ): Call<Post>

    @POST("/service/v5/feed/comments/")
    fun createComment(
        @Header("Authorization") jwt: String?,
        @Body payload: PostingPayload
    ): Call<Comment>

    /**
     * The object is named by guide, content type and id, the same triple that PostingPayload
     * carries. The answer holds the card and its comments.
     */
    @GET("/service/v5/guides/{product_identifier}/feed/{content_type}/{object_id}/comments/")
    fun getComments(
        @Path("product_identifier") productIdentifier: String,
        @Path("content_type") contentType: String,
        @Path("object_id") objectId: Int
    ): Call<GetCommentsResponse>

    /**
     * No JWT is sent; the report is tied only to the device id and to the guide named in the body.
     */
    @POST("/service/v5/feed/posts/{post_id}/report/")
    fun reportComment(
        @Header("GB-DEVICEID") deviceId: String,
        @Path("post_id") postId: Int,
        @Body payload: ReportPayload
    ): Call<ResponseBody>

    @DELETE("/service/v5/feed/posts/{post_id}/")
    fun deletePost(
        @Header("Authorization") jwt: String,
        @Path("post_id") postId: Int
    ): Call<ResponseBody>

    /** The cards of a guide's feed (admin posts and users' posts), newest first. */
    @GET("/service/v5/guides/{product_identifier}/feed/")
    fun getFeed(
        @Header("Authorization") jwt: String,
        @Path("product_identifier") productIdentifier: String
    ): Call<List<FeedCard>>
}
