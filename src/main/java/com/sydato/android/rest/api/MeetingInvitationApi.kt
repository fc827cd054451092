/*
 * Declares accept and decline as body-less suspend POSTs on the same invitation path, differing
 * only in the last segment, both marked BuilderAuthAPI. Each returns the raw Response, so success
 * is judged by its status code.
 */
package com.sydato.android.rest.api

import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A guest's answer to an ad hoc meeting invitation.
 */
interface MeetingInvitationApi {

    @POST("/service/v5/meetings/{meeting_id}/invitations/{invitation_id}/accept/")
    @BuilderAuthAPI
    suspend fun acceptInvitation(
        @Path("meeting_id") meetingId: Int?,
        @Path("invitation_id") invitationId: Long?
    ): Response<ResponseBody>

    @POST("/service/v5/meetings/{meeting_id}/invitations/{invitation_id}/decline/")
    @BuilderAuthAPI
    suspend fun declineInvitation(
        @Path("meeting_id") meetingId: Int?,
        @Path("invitation_id") invitationId: Long?
    ): Response<ResponseBody>
}
