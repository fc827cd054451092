package com.sydato.android.rest.api

import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit service: the signed-in user's alert feed (likes and comments on their posts,
 * connection requests, ...), newest first.
 */
interface AlertsApi {

    @GET("/service/v5/alert-feed/")
    @BuilderAuthAPI
    fun getAlerts(): Call<List<ActivityFeedEvent>>
}
