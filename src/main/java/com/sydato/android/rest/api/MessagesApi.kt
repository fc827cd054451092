package com.sydato.android.rest.api

import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service: the messages a guide's organisers sent (the inbox module).
 */
interface MessagesApi {

    @GET("/service/v5/guides/{guide_id}/messages/")
    @BuilderAuthAPI
    fun getMessages(@Path("guide_id") guideId: Int): Call<List<InboxMessage>>
}
