package com.sydato.android.rest.api

import com.sydato.android.rest.model.CheckInToSessionRequest
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Session check-in: by staff (scan or email, manual) and by the attendee themself.
 */
interface AttendanceVerificationApi {

    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/check-in/")
    suspend fun checkInToSession(
        @Path("product_identifier") productIdentifier: String,
        @Body body: CheckInToSessionRequest
    ): Response<CheckInToSessionResponse>

    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/")
    suspend fun manualCheckInToSession(
        @Path("product_identifier") productIdentifier: String?,
        @Body body: ManualCheckInToSessionRequest
    ): Response<CheckInToSessionResponse>

    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/self-check-in/")
    suspend fun selfCheckInToSession(
        @Path("product_identifier") productIdentifier: String,
        @Body body: SelfCheckInToSessionRequest
    ): Response<ResponseBody>
}
