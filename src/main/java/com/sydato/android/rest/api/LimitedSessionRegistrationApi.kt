/*
 * Declares register and waitlist as suspend Retrofit POSTs that share a path shape, a request body
 * and a response type, so callers can handle both answers alike. Both are marked BuilderAuthAPI
 * and return the raw Response, which leaves the status and error body for the caller to check.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.request.LimitedSessionRegistrationRequestBody
import com.sydato.android.rest.response.LimitedSessionRegistrationResponseBody
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Registration and waitlisting for sessions with limited capacity.
 */
interface LimitedSessionRegistrationApi {

    @POST("/service/v5/guides/{product_identifier}/sessions/{session_id}/registration/")
    @BuilderAuthAPI
    suspend fun register(
        @Path("product_identifier") productIdentifier: String?,
        @Path("session_id") sessionId: Long,
        @Body body: LimitedSessionRegistrationRequestBody
    ): Response<LimitedSessionRegistrationResponseBody>

    @POST("/service/v5/guides/{product_identifier}/sessions/{session_id}/waitlist/")
    @BuilderAuthAPI
    suspend fun waitlist(
        @Path("product_identifier") productIdentifier: String?,
        @Path("session_id") sessionId: Long,
        @Body body: LimitedSessionRegistrationRequestBody
    ): Response<LimitedSessionRegistrationResponseBody>
}
