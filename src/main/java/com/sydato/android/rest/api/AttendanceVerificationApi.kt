/*
 * Declares a guide's attendance-verification endpoints, each addressed by the guide's product
 * identifier in the path. There are three session check-ins (scanned, manual and self) and two
 * guide check-ins, all POSTs with a JSON body. A DELETE removes one verification record by its id.
 * The self check-in and the delete answer with an unparsed body rather than a typed response.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.model.CheckInToGuideRequest
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionRequest
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Session and guide check-in: by staff (scan or email, manual) and by the attendee themself; staff
 * may delete a check-in record.
 */
interface AttendanceVerificationApi {

    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/check-in/")
    suspend fun checkInToSession(
        @Path("product_identifier") productIdentifier: String,
        @Body body: CheckInToSessionRequest
    ): Response<CheckInToSessionResponse>

    /**
     * Unlike the other calls, it accepts a nullable product identifier. Retrofit needs a non-null
     * path value when it builds the request.
     */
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

    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/guide-check-in/")
    suspend fun checkInToGuide(
        @Path("product_identifier") productIdentifier: String,
        @Body body: CheckInToGuideRequest
    ): Response<CheckInToGuideResponse>

    /**
     * Uses the same request and response types as checkInToGuide; only the path differs.
     */
    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/guide-manual-check-in/")
    suspend fun manualCheckInToGuide(
        @Path("product_identifier") productIdentifier: String,
        @Body body: CheckInToGuideRequest
    ): Response<CheckInToGuideResponse>

    /**
     * method goes as a query parameter and the space uid as the GB-SPACEUID header, which Retrofit
     * omits when it is null.
     */
    @DELETE("/service/v6/guides/{product_identifier}/attendance-verifications/{attendance_verification_id}/")
    suspend fun deleteAttendeeVerificationRecord(
        @Path("product_identifier") productIdentifier: String,
        @Path("attendance_verification_id") attendanceVerificationId: Long,
        @Query("method") method: String,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Response<ResponseBody>
}
