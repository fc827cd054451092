package com.sydato.android.attendance.util

import com.google.gson.annotations.SerializedName
import com.sydato.android.attendance.model.RegisterUserBody
import com.sydato.android.attendance.model.RegisterUserResponse
import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.attendance.model.ValidateEmailBody
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Attendee registration and access to login-required / invite-only guides.
 */
interface AttendanceApi {
    /** Registers the current user as an attendee of the guide and answers the attendee record. */
    @BuilderAuthAPI
    @POST("api/v1/attendance/register/")
    fun registerUser(@Body body: RegisterUserBody): Call<RegisterUserResponse>

    /** 200 when the current user may open the guide, 401/404 when not. */
    @BuilderAuthAPI
    @GET("api/v1/attendance/guides/{guideId}/validate/")
    fun validateAttendee(@Path("guideId") guideId: Int): Call<ResponseBody>

    /** 200 when the email is on the guide's invite list, 404 when not, 400 for a bad email. */
    @POST("api/v1/attendance/guides/{guideId}/validate-email/")
    fun validateAttendeeEmail(@Path("guideId") guideId: Int, @Body body: ValidateEmailBody): Call<ResponseBody>

    /** 201 when a login link was sent to the email, 400 for bad data. */
    @POST("api/v1/attendance/magic-link/")
    fun sendMagicLinkEmail(@Body body: SendMagicLinkBody): Call<ResponseBody>

    /** The account a login link's token signs in; 404 for a token it never issued, 400 once it expired. */
    @POST("api/v1/attendance/magic-link/validate/")
    suspend fun validateMagicLink(@Body body: ValidateMagicLinkBody): Response<ValidateMagicLinkTokenResponse>

    data class ValidateMagicLinkBody(@SerializedName("token") val token: String)
}
