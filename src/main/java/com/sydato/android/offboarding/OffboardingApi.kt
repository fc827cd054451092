package com.sydato.android.offboarding

import retrofit2.Call
import retrofit2.http.GET

/**
 * Asks whether this (branded) app is being retired. The app is named by the request's app
 * headers.
 */
interface OffboardingApi {
    @GET("/service/v1/apps/offboarding/")
    fun checkOffboardingStatus(): Call<OffboardingResponse>
}
