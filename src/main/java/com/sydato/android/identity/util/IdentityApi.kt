package com.sydato.android.identity.util

import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Identity endpoints of the scanner: a scanned badge is enriched with the attendee's profile and
 * their connection state with the signed-in user.
 */
interface IdentityApi {
    @POST("/service/v6/identity/enrich-scan-result/")
    @BuilderAuthAPI
    fun enrichScanResult(@Body body: EnrichScanResultRequestBody): Call<EnrichedScanResult>
}
