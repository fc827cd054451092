/*
 * Declares two Retrofit POST calls that share one path shape, one request body type and one
 * response type, and differ only in the last path segment. Each method returns an unexecuted Call,
 * so the caller chooses the thread and runs it.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.android.rest.request.LimitedSessionRegistrationRequestBody
import com.sydato.android.rest.response.LimitedSessionRegistrationResponseBody
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Registration and waitlisting for limited sessions, as calls run by LimitedRegistrationInteractor
 * (the same endpoints as LimitedSessionRegistrationApi).
 */
interface RegistrationApi {

    /**
     * The body is built from the clearConflicts flag by LimitedRegistrationInteractor.send.
     * productIdentifier is nullable even though it fills a path segment.
     */
    @POST("/service/v5/guides/{product_identifier}/sessions/{session_id}/registration/")
    @BuilderAuthAPI
    fun register(
        @Path("product_identifier") productIdentifier: String?,
        @Path("session_id") sessionId: Long,
        @Body body: LimitedSessionRegistrationRequestBody,
    ): Call<LimitedSessionRegistrationResponseBody>

    /**
     * A refusal on either endpoint carries its error code in the error body, which the interactor
     * parses into this same response type.
     */
    @POST("/service/v5/guides/{product_identifier}/sessions/{session_id}/waitlist/")
    @BuilderAuthAPI
    fun waitlist(
        @Path("product_identifier") productIdentifier: String?,
        @Path("session_id") sessionId: Long,
        @Body body: LimitedSessionRegistrationRequestBody,
    ): Call<LimitedSessionRegistrationResponseBody>
}
