/*
 * Describes two Retrofit requests: one fetches a guide's invite groups as a list of
 * AdminInviteGroup, with the guide id filling the path, and one posts a GuideInviteEmailBody as
 * the request body and returns the raw response body.
 */
package com.sydato.android.admin.guideinvite.util

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Admin endpoints for inviting people to a guide.
 */
interface GuideInviteApi {
    @GET("guides/{guideId}/invite-groups/")
    fun getGroups(@Path("guideId") guideId: Int): Call<List<AdminInviteGroup>>

    @POST("guide-invites/")
    fun sendEmail(@Body body: GuideInviteEmailBody): Call<ResponseBody>
}
