/*
 * Declares the suspend Retrofit endpoints under /service/v6/ for login, signup, EULA acceptance,
 * passwords, email verification and the user profile, with the JSON bodies they send. Calls with
 * an authorization parameter put it in the Authorization header as given, and Retrofit leaves the
 * header out when it is null. Profile completion and avatar upload are multipart, and the user
 * update is a JSON PATCH. Each call returns the raw Retrofit Response, so status and body handling
 * are left to the caller.
 */
package com.sydato.android.rest.api

import com.google.gson.annotations.SerializedName
import com.sydato.android.feature.edit_settings.RequestBodyAppProfile
import com.sydato.android.model.LoginResponse
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.model.SignupResponse
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.rest.request.SignupRequestBody
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.rest.rest.BuilderAuthAPI
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The account endpoints: sign-in, sign-up, password and the signed-in user's profile. Calls made
 * before the session holds a JWT pass it in the Authorization header themselves; the others carry
 * the session's ([BuilderAuthAPI]).
 */
interface AccountApi {

    @POST("/service/v6/login/")
    suspend fun login(@Body body: LoginRequestBody): Response<LoginResponse>

    /**
     * The second step of a login that answered two_factor_auth_enabled: the code the user was sent,
     * with the JWT that login answered; the answer is a login's.
     */
    @POST("/service/v6/login/two-factor/")
    suspend fun verifyTwoFactorCode(
        @Header("Authorization") authorization: String?,
        @Body body: TwoFactorCodeRequestBody
    ): Response<LoginResponse>

    /**
     * The signup body type is declared outside this interface, unlike the other request bodies
     * here.
     */
    @POST("/service/v6/signup/")
    suspend fun signup(@Body body: SignupRequestBody): Response<SignupResponse>

    /**
     * The body carries only has_accepted_eula; the user is identified by the JWT in the header.
     */
    @POST("/service/v6/accept-eula/")
    suspend fun acceptEula(
        @Header("Authorization") authorization: String?,
        @Body body: AcceptEulaRequestBody
    ): Response<CreateUserResponse>

    @BuilderAuthAPI
    @POST("/service/v6/change-password/")
    suspend fun changePassword(@Body body: ChangePasswordRequestBody): Response<GetJwtResponse>

    /**
     * Takes no authorization, because the account is named only by the email in the body.
     */
    @POST("/service/v6/reset-password/")
    suspend fun resetPassword(@Body body: ResetPasswordRequestBody): Response<ResponseBody>

    @POST("/service/v6/send-email-verification/")
    suspend fun sendEmailVerification(@Header("Authorization") authorization: String?): Response<ResponseBody>

    @GET("/service/v6/user-profile/")
    suspend fun getUserProfile(@Header("Authorization") authorization: String?): Response<GetUserProfileResponse>

    /**
     * Each text part may be null and is then left out of the form. The avatar is a
     * MultipartBody.Part that carries its own field name, so it is declared without one.
     */
    @Multipart
    @POST("/service/v6/complete-profile/")
    suspend fun completeProfile(
        @Header("Authorization") authorization: String?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("company") company: RequestBody?,
        @Part("position") position: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part avatar: MultipartBody.Part?
    ): Response<CreateUserResponse>

    /**
     * userId fills the {user_id} path segment, and the JSON body nests the app profile.
     */
    @BuilderAuthAPI
    @PATCH("/service/v6/users/{user_id}/")
    suspend fun updateUser(
        @Path("user_id") userId: Int,
        @Body body: UpdateUserRequestBody
    ): Response<SaveProfileResponse>

    /**
     * Sends one multipart part and answers with the same profile response type as updateUser.
     */
    @BuilderAuthAPI
    @Multipart
    @PUT("/service/v6/users/{user_id}/avatar/")
    suspend fun updateAvatar(
        @Path("user_id") userId: Int,
        @Part avatar: MultipartBody.Part
    ): Response<SaveProfileResponse>

    /**
     * The SerializedName values are the JSON keys sent, not the Kotlin property names.
     */
    data class LoginRequestBody(
        @SerializedName("email") val email: String?,
        @SerializedName("password") val password: String?
    )

    data class TwoFactorCodeRequestBody(
        @SerializedName("code") val code: String?
    )

    /**
     * The Kotlin property eulaAccepted is serialised as has_accepted_eula.
     */
    data class AcceptEulaRequestBody(
        @SerializedName("has_accepted_eula") val eulaAccepted: Boolean
    )

    data class ChangePasswordRequestBody(
        @SerializedName("current_password") val currentPassword: String?,
        @SerializedName("new_password") val newPassword: String?
    )

    data class ResetPasswordRequestBody(
        @SerializedName("email") val email: String?
    )

    /**
     * app_profile is serialised as a nested JSON object built from RequestBodyAppProfile.
     */
    data class UpdateUserRequestBody(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("phone_number") val phoneNumber: String?,
        @SerializedName("app_profile") val appProfile: RequestBodyAppProfile
    )
}
