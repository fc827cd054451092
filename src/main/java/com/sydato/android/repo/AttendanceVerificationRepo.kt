package com.sydato.android.repo

import com.sydato.android.rest.api.AttendanceVerificationApi
import com.sydato.android.rest.model.CheckInToGuideRequest
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionRequest
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import okhttp3.ResponseBody
import org.json.JSONObject
import javax.inject.Inject

/**
 * Session and guide check-ins sent to the server; the server decides the verification state.
 */
class AttendanceVerificationRepo @Inject constructor(
    private val api: AttendanceVerificationApi
) {

    /** A staff check-in by email or scanned badge; an empty value is sent as none. */
    suspend fun checkInToSession(
        productIdentifier: String,
        sessionId: Long,
        email: String,
        qrBadge: String?
    ): NetworkResult<CheckInToSessionResponse> = handleApi {
        api.checkInToSession(
            productIdentifier,
            CheckInToSessionRequest(sessionId, email.ifEmpty { null }, qrBadge?.ifEmpty { null })
        )
    }

    /** Checks the attendee in whatever state they are in. */
    suspend fun manualCheckInToSession(
        productIdentifier: String?,
        qrSessionId: Long,
        email: String?,
        qrBadgeId: String?,
        qrAdminId: String?
    ): NetworkResult<CheckInToSessionResponse> = handleApi {
        api.manualCheckInToSession(
            productIdentifier,
            ManualCheckInToSessionRequest(qrSessionId, email, qrBadgeId, MANUAL_METHOD, qrAdminId)
        )
    }

    /** The attendee's own check-in; the answer carries the message to show them. */
    suspend fun selfCheckInToSession(
        productIdentifier: String,
        sessionId: Long,
        email: String,
        method: String
    ): NetworkResult<JSONObject> = handleApi {
        api.selfCheckInToSession(productIdentifier, SelfCheckInToSessionRequest(sessionId, email, method))
    }.map { body -> JSONObject(body.string()) }

    /** A staff check-in to the whole guide by email or scanned badge; an empty value is sent as none. */
    suspend fun checkInToGuide(
        productIdentifier: String,
        guideId: Int,
        email: String?,
        qrBadge: String?
    ): NetworkResult<CheckInToGuideResponse> = handleApi {
        api.checkInToGuide(productIdentifier, CheckInToGuideRequest(guideId, email?.ifEmpty { null }, qrBadge?.ifEmpty { null }))
    }

    /** Checks the attendee in to the guide whatever state they are in. */
    suspend fun manualCheckInToGuide(
        productIdentifier: String,
        guideId: Int,
        email: String?,
        qrBadge: String?
    ): NetworkResult<CheckInToGuideResponse> = handleApi {
        api.manualCheckInToGuide(productIdentifier, CheckInToGuideRequest(guideId, email?.ifEmpty { null }, qrBadge?.ifEmpty { null }))
    }

    /** Deletes a check-in record; the method tells how the staff member removed it. */
    suspend fun deleteAttendeeVerificationRecord(
        productIdentifier: String,
        spaceUid: String?,
        attendeeVerificationId: Long,
        deleteMethod: String
    ): NetworkResult<ResponseBody> = handleApi {
        api.deleteAttendeeVerificationRecord(productIdentifier, attendeeVerificationId, deleteMethod, spaceUid)
    }

    private companion object {
        const val MANUAL_METHOD = "manual"
    }
}
