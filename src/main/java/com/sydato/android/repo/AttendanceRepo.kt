package com.sydato.android.repo

import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.awaitResponse

/**
 * Login links of the attendance service: asking for one by email, and signing in with its token.
 */
class AttendanceRepo @Inject constructor(
    private val api: AttendanceApi,
) {

    suspend fun validateMagicLink(token: String): NetworkResult<ValidateMagicLinkTokenResponse> =
        handleApi { api.validateMagicLink(AttendanceApi.ValidateMagicLinkBody(token)) }

    /** Asks for a login link to the email, for the space (no guide: the link only signs in). */
    suspend fun sendMagicLinkEmail(email: String, spaceUid: String?): NetworkResult<ResponseBody> =
        handleApi { api.sendMagicLinkEmail(SendMagicLinkBody(email, 0, null, spaceUid)).awaitResponse() }
}
