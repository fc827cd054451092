/*
 * Declares the Retrofit endpoints for attendees, connections, invitations, profiles, interests and
 * the blacklist; each method returns a Call, and nothing is sent until the caller executes or
 * enqueues it. First-page methods return PaginatedResponse types, and the matching getMore methods
 * take a caller-supplied @Url and parse the same type. Null @Query arguments are left out of the
 * query string, while a null @Path argument makes Retrofit throw before any request is sent.
 */
package com.sydato.attendees

import okhttp3.ResponseBody
import com.sydato.attendees.blocklist.data.BlockPayload
import com.sydato.attendees.blocklist.data.ReportPayload
import com.sydato.attendees.data.RemoteAttendee
import com.sydato.attendees.data.RemoteConnectionAttendee
import com.sydato.attendees.data.RemoteProfile
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.models.Attendee
import com.sydato.models.BlocklistUser
import com.sydato.models.Connection
import com.sydato.models.Interest
import com.sydato.models.Invitation
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Methods prefixed legacy_ parse into older models (Connection, Attendee) than their counterparts,
 * which use RemoteConnectionAttendee and RemoteAttendee.
 */
interface AttendeesApi {

    /**
     * Legacy connections endpoint.
     */
    @GET("/api/user-connections-v2/")
    @BuilderAuthAPI
    fun legacy_getConnections(): Call<PaginatedResponse<Connection>>

    @GET
    @BuilderAuthAPI
    fun legacy_getMoreConnections(@Url url: String): Call<PaginatedResponse<Connection>>

    @POST("/service/v6/connection-invitation/")
    @BuilderAuthAPI
    fun sendInvitation(@Body body: InvitationRequestBody): Call<Invitation>

    /**
     * id must be non-null, and the raw ResponseBody is returned unparsed.
     */
    @DELETE("/api/connection-invitations/{id}/")
    @BuilderAuthAPI
    fun cancelInvitation(@Path("id") id: Long?): Call<ResponseBody>

    /**
     * Returns a plain list rather than a PaginatedResponse, so it has no getMore counterpart.
     */
    @GET("/api/connection-invitations/")
    @BuilderAuthAPI
    fun getInvitations(): Call<List<Invitation>>

    /**
     * The accepted invitation comes back parsed as a Connection.
     */
    @POST("/api/connection-invitations/{id}/accept/")
    @BuilderAuthAPI
    fun acceptInvitation(@Path("id") id: Long?, @Body payload: AcceptInvitationPayload): Call<Connection>

    @DELETE("/api/user-connections-v2/{id}/")
    @BuilderAuthAPI
    fun removeConnection(@Path("id") id: Long?): Call<ResponseBody>

    /**
     * Shares the endpoint with getUserBlockedOthers; only the filter key differs, user here versus
     * requestor there.
     */
    @GET("/api/blacklist/")
    @BuilderAuthAPI
    fun getOthersBlockedUser(
        @Query("guide")
        guideId: String,
        @Query("blacklist_type")
        type: String,
        @Query("user") // user requested: the background user is used for filtering the Blacklist objects that are related to the background user
        userId: String
    ): Call<PaginatedResponse<BlocklistUser>>

    @GET("/api/blacklist/")
    @BuilderAuthAPI
    fun getUserBlockedOthers(
        @Query("guide")
        guideId: String,
        @Query("blacklist_type")
        type: String,
        @Query("requestor") // requestor: the background user is used for filtering the Blacklist objects that belong to the background user
        requestorId: String
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Follow-up pages for getOthersBlockedUser, parsed as BlocklistUser pages.
     */
    @GET
    @BuilderAuthAPI
    fun getMoreOthersBlockedUser(@Url url: String): Call<PaginatedResponse<BlocklistUser>>

    @GET
    @BuilderAuthAPI
    fun getMoreUserBlockedOthers(@Url url: String): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Call to get a "page" of attendees, for use when the list is too long to be retrieved at once.
     */
    @GET("/service/v6/attendee-list/")
    @BuilderAuthAPI
    fun getPagedAttendees(
        @Query("product_identifier")
        productIdentifier: String?,
        @Query("search")
        searchQuery: String?,
        @Query("account__interests")
        interests: String?,
        @Query("ordering")
        ordering: String = "account__last_name,account__first_name"
    ): Call<PaginatedResponse<RemoteAttendee>>

    /**
     * Filters and ordering come only from the URL passed in, not from the defaults of
     * getPagedAttendees.
     */
    @GET
    @BuilderAuthAPI
    fun getMoreAttendees(@Url url: String): Call<PaginatedResponse<RemoteAttendee>>

    @GET("/service/v5/recommended-attendee-list/{product_identifier}/")
    @BuilderAuthAPI
    fun getSuggestedConnections(@Path("product_identifier") productIdentifier: String?): Call<PaginatedResponse<SuggestedConnection>>

    /**
     * userId is required in the path, and a null productIdentifier just drops that query
     * parameter.
     */
    @GET("/service/v5/profile-detail/{user_id}/")
    @BuilderAuthAPI
    fun getProfileDetails(
        @Path("user_id")
        userId: Int?,
        @Query("product_identifier")
        productIdentifier: String?
    ): Call<RemoteProfile>

    /**
     * searchQuery and interests default to null and are then left out of the query; guideId has no
     * default and must be passed, though null is allowed. Results sort by last name, then first
     * name, unless ordering is overridden.
     */
    @GET("/service/v5/mobile-connections")
    @BuilderAuthAPI
    fun getConnections(
        @Query("search")
        searchQuery: String? = null,
        @Query("interests")
        interests: String? = null,
        @Query("guide")
        guideId: String?,
        @Query("ordering")
        ordering: String = "last_name,first_name"
    ): Call<PaginatedResponse<RemoteConnectionAttendee>>

    /**
     * Follow-up pages for getConnections, parsed as RemoteConnectionAttendee.
     */
    @GET
    @BuilderAuthAPI
    fun getMoreConnections(@Url url: String): Call<PaginatedResponse<RemoteConnectionAttendee>>

    /*
     * Call to get the product interests
     */
    @GET("/api/guide-user-interests/")
    @BuilderAuthAPI
    fun getInterests(
        @Query("guide") id: String?
    ): Call<List<Interest>>

    /**
     *
     * BlockListUser Api
     */
    @GET("/api/blacklist/")
    @BuilderAuthAPI
    fun getBannedUser(
        @Query("guide")
        guideId: String,
        @Query("blacklist_type")
        type: String,
        @Query("user")
        userId: String
    ): Call<PaginatedResponse<BlocklistUser>>

    /**
     * Posts to the same blacklist endpoint that the getters read, and the created entry comes back
     * as a BlocklistUser.
     */
    @POST("/api/blacklist/")
    @BuilderAuthAPI
    fun blockUser(@Body payload: BlockPayload): Call<BlocklistUser>

    /**
     * blacklistId is the entry's own id, not a user id; BlocklistInfo.getUserBlacklistId finds it
     * from a user id.
     */
    @DELETE("/api/blacklist/{blacklist_id}/")
    @BuilderAuthAPI
    fun unblockUser(@Path("blacklist_id") blacklistId: Int?): Call<ResponseBody>

    @POST("/api/attendees-list/report/")
    @BuilderAuthAPI
    fun reportUser(@Body payload: ReportPayload): Call<ResponseBody>

    // Legacy APIs

    @GET("/service/v5/attendee-list/{product_identifier}/")
    @BuilderAuthAPI
    @JvmSuppressWildcards
    fun legacy_getAttendees(
        @Path("product_identifier") productIdentifier: String,
        @Query("since") sinceSeconds: Long? = null
    ): Call<PaginatedResponse<Attendee>>

    @GET
    @BuilderAuthAPI
    @JvmSuppressWildcards
    fun legacy_getMoreAttendees(@Url url: String): Call<PaginatedResponse<Attendee>>

}
