/*
 * Declares Retrofit endpoints for attendance verification under a guide's product identifier:
 * session capacity lookup, listing and searching attendance records, checking an attendee in from
 * a scan body, manual verification and deleting a verification. Every method carries the builder
 * auth marker and the same attendee-verification guide permission. All but manuallyVerifyAttendee
 * send an optional space UID header. Each method returns a Retrofit Call, except one capacity
 * variant that returns an RxJava Observable.
 */
package com.sydato.android.session_verification.util

import io.reactivex.rxjava3.core.Observable
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.AttendanceRecordResponse
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.models.GBPermission
import com.sydato.models.PaginatedResponse
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SessionAttendanceApi {

    /**
     * This has the same path and header as getCapacityForSessionRx. Choose between the two by
     * whether the caller wants a Call to execute or enqueue, or an Observable.
     */
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun getCapacityForSession(
        @Path("product_identifier") productIdentifier: String,
        @Path("session_id") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<SessionCapacityUpdate>

    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun getCapacityForSessionRx(
        @Path("product_identifier") productIdentifier: String,
        @Path("session_id") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Observable<SessionCapacityUpdate>

    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/?ordering=-last_verification_action_timestamp")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun getAttendanceRecordForSession(
        @Path("product_identifier") productIdentifier: String,
        @Query("session") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<AttendanceRecordResponse>

    /**
     * This overload takes a whole URL in place of the path, e.g. a page link. None of the first
     * overload's path, ordering or session filter is applied, so the URL must carry them itself.
     */
    @GET
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    @BuilderAuthAPI
    fun getAttendanceRecordForSession(
        @Url url: String?,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<AttendanceRecordResponse>

    /**
     * Searches across a whole guide by its numeric id, while the next method filters by session
     * instead. Both hit the record listing endpoint without its fixed ordering.
     */
    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun searchAttendanceRecordForGuide(
        @Path("product_identifier") productIdentifier: String,
        @Query("guide") guideId: Long,
        @Query("search") query: String,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun searchAttendanceRecordForSession(
        @Path("product_identifier") productIdentifier: String?,
        @Query("session") sessionId: Long,
        @Query("search") query: String,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * Posts the scan body to the check-and-create endpoint and returns the server's scan result as
     * a ScanAttendeeResponse.
     */
    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/check-and-create-attendance/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun checkAttendee(
        @Path("product_identifier") productIdentifier: String,
        @Body checkAttendeeBody: ScanAttendeeBody,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<ScanAttendeeResponse>

    /**
     * This is the only endpoint here with no space UID header. The body comes first in the
     * parameters, which has no effect on how Retrofit builds the request.
     */
    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun manuallyVerifyAttendee(
        @Body manualCheckInToSessionRequest: ManualCheckInToSessionRequest,
        @Path("product_identifier") productIdentifier: String
    ): Call<ManualVerificationResponse>

    /**
     * Deletes by the verification record's own id, not by an attendee id. The method string is
     * sent unchanged as a query parameter.
     */
    @DELETE("/service/v6/guides/{product_identifier}/attendance-verifications/{attendance_verification_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(GBPermission.GUIDE_VERIFY_ATTENDEE)
    fun unverifyAttendee(
        @Path("product_identifier") productIdentifier: String,
        @Path("attendance_verification_id") attendanceVerificationId: Long,
        @Query("method") method: String,
        @Header("GB-SPACEUID") spaceUid: String?
    ): Call<UnverifyResponse>
}
