/*
 * Wraps each AccountApi call in handleApi so callers get a NetworkResult, building request bodies
 * from plain values. Calls that need a JWT take it as a parameter and turn it into the
 * Authorization header value. Profile completion and avatar upload are sent as multipart parts.
 * Updating the user is a two-step sequence: the profile PATCH first, then the avatar PUT only if
 * the PATCH succeeded.
 */
package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.android.feature.edit_settings.RequestBodyAppProfile
import com.sydato.android.model.LoginResponse
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.model.SignupResponse
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.rest.request.SignupRequestBody
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import java.io.File
import java.net.URLConnection
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Account calls against [AccountApi], each answered as a [NetworkResult].
 */
class AccountRemoteDataSource @Inject constructor(
    private val api: AccountApi,
    private val context: Context
) {

    /**
     * The JWT is passed explicitly. A null jwt gives a null header value, which Retrofit leaves
     * out of the request.
     */
    suspend fun acceptEula(jwt: String?, eulaAccepted: Boolean): NetworkResult<CreateUserResponse> =
        handleApi { api.acceptEula(authorization(jwt), AccountApi.AcceptEulaRequestBody(eulaAccepted)) }

    suspend fun changePassword(currentPassword: String?, newPassword: String?): NetworkResult<GetJwtResponse> =
        handleApi { api.changePassword(AccountApi.ChangePasswordRequestBody(currentPassword, newPassword)) }

    suspend fun completeProfileLogin(
        jwt: String?,
        firstName: String?,
        lastName: String?,
        avatarFile: File?,
        company: String?,
        position: String?,
        password: String?,
    ): NetworkResult<CreateUserResponse> = handleApi {
        // Each null text field becomes a null part, which Retrofit leaves out of the form, so only
        // the given fields are sent. The avatar part is added only when a file is given.
        api.completeProfile(
            authorization(jwt),
            textPart(firstName),
            textPart(lastName),
            textPart(company),
            textPart(position),
            textPart(password),
            avatarFile?.let { avatarPart(it) }
        )
    }

    suspend fun getUserProfileFromJWT(jwt: String?): NetworkResult<GetUserProfileResponse> =
        handleApi { api.getUserProfile(authorization(jwt)) }

    suspend fun login(email: String?, password: String?): NetworkResult<LoginResponse> =
        handleApi { api.login(AccountApi.LoginRequestBody(email, password)) }

    suspend fun verifyTwoFactorCode(jwt: String?, code: String?): NetworkResult<LoginResponse> =
        handleApi { api.verifyTwoFactorCode(authorization(jwt), AccountApi.TwoFactorCodeRequestBody(code)) }

    suspend fun resetPassword(email: String?): NetworkResult<ResponseBody> =
        handleApi { api.resetPassword(AccountApi.ResetPasswordRequestBody(email)) }

    suspend fun sendEmailVerification(jwt: String?): NetworkResult<ResponseBody> =
        handleApi { api.sendEmailVerification(authorization(jwt)) }

    /**
     * A null email or password is sent as an empty string rather than null.
     */
    suspend fun signup(email: String?, password: String?, eulaAccepted: Boolean): NetworkResult<SignupResponse> =
        handleApi { api.signup(SignupRequestBody(email.orEmpty(), password.orEmpty(), eulaAccepted)) }

    /**
     * Saves the name, phone and app profile; a new avatar is uploaded afterwards, and its answer
     * (the user with the new avatar) is the result.
     */
    suspend fun updateCurrentUser(
        userId: Int,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        company: String?,
        position: String?,
        website: String?,
        contactEmail: String?,
        twitterHandle: String?,
        facebookHandle: String?,
        linkedInHandle: String?,
        avatarFile: File?,
    ): NetworkResult<SaveProfileResponse> {
        // The contact and social fields travel nested under app_profile in the update body, beside
        // the name and phone.
        val appProfile = RequestBodyAppProfile(
            company, position, website, contactEmail, twitterHandle, facebookHandle, linkedInHandle
        )
        val saved = handleApi {
            api.updateUser(userId, AccountApi.UpdateUserRequestBody(firstName, lastName, phoneNumber, appProfile))
        }
        // The avatar upload is skipped when there is no new file or the save failed. In both cases
        // the save's own result is returned, so a failed save never uploads the avatar.
        if (avatarFile == null || saved !is NetworkResult.Success) {
            return saved
        }
        // The upload's result replaces the save's. A failed upload therefore reports failure even
        // though the profile fields were already saved.
        return handleApi { api.updateAvatar(userId, avatarPart(avatarFile)) }
    }

    /**
     * Example: token "abc" gives "JWT abc". Null stays null, so the header is omitted.
     */
    private fun authorization(jwt: String?): String? = jwt?.let { "JWT $it" }

    /**
     * Null in gives null out, which drops the field from the multipart form.
     */
    private fun textPart(value: String?): RequestBody? =
        value?.toRequestBody("text/plain".toMediaTypeOrNull())

    private fun avatarPart(file: File): MultipartBody.Part {
        // The MIME type is guessed from the file extension; for example, "me.png" gives image/png.
        // An unrecognised extension falls back to image/jpeg.
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg"
        // Both completeProfile and updateAvatar send the image under the form field name "avatar".
        return MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody(type.toMediaTypeOrNull()))
    }
}
