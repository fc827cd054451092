/*
 * Gives callers one suspend entry point for account operations: login, two-factor check, signup,
 * EULA acceptance, profile completion and update, password change and reset, and email
 * verification. Each method forwards its arguments unchanged to the remote data source and returns
 * that NetworkResult. Only changePassword, resetPassword and updateCurrentUser switch to the
 * injected I/O dispatcher; the rest run on whatever dispatcher the caller is using.
 * updateCurrentUser alone has a side effect: on success it stores the returned current user
 * through AccountUtil and posts an event on the default EventBus.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.model.LoginResponse
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.model.SignupResponse
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.android.util.AccountUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * Singleton-scoped, so every injection shares one instance; it keeps no mutable state of its own,
 * only the injected context, data source and dispatcher.
 */
@Singleton
class AccountRepo @Inject constructor(
    val context: Context,
    private val accountRemoteDataSource: AccountRemoteDataSource,
    @IoDispatcher private val ioDispatcher : CoroutineDispatcher
) {

    /**
     * Runs on the caller's dispatcher, and the JWT is passed through as given, null included, with
     * no check here.
     */
    suspend fun acceptEula(jwt: String?, eulaAccepted: Boolean): NetworkResult<CreateUserResponse> {
        return accountRemoteDataSource.acceptEula(jwt, eulaAccepted)
    }

    suspend fun changePassword(currentPassword: String?, newPassword: String?): NetworkResult<GetJwtResponse> {
        // The remote call is moved onto the I/O dispatcher, so callers may invoke this from the
        // main thread.
        return withContext(ioDispatcher) {
            accountRemoteDataSource.changePassword(currentPassword, newPassword)
        }
    }

    suspend fun completeProfileLogin(
        jwt: String?,
        firstName: String?,
        lastName: String?,
        avatarFile: File?,
        company: String?,
        position: String?,
        password: String?,
    ): NetworkResult<CreateUserResponse> {
        return accountRemoteDataSource.completeProfileLogin(
            jwt,
            firstName,
            lastName,
            avatarFile,
            company,
            position,
            password,
        )
    }

    suspend fun getUserProfileFromJWT(jwt: String?): NetworkResult<GetUserProfileResponse> {
        return accountRemoteDataSource.getUserProfileFromJWT(jwt)
    }

    suspend fun login(email: String?, password: String?): NetworkResult<LoginResponse> {
        return accountRemoteDataSource.login(email, password)
    }

    suspend fun verifyTwoFactorCode(jwt: String?, code: String?): NetworkResult<LoginResponse> {
        return accountRemoteDataSource.verifyTwoFactorCode(jwt, code)
    }

    suspend fun resetPassword(
        email: String?,
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        accountRemoteDataSource.resetPassword(email = email)
    }

    suspend fun sendEmailVerification(jwt: String?): NetworkResult<ResponseBody> {
        return accountRemoteDataSource.sendEmailVerification(jwt)
    }

    suspend fun signUp(
        email: String?,
        password: String?,
        eulaAccepted: Boolean
    ): NetworkResult<SignupResponse> {
        return accountRemoteDataSource.signup(email, password, eulaAccepted)
    }

    /**
     * userId is the only non-null parameter; every other field, avatarFile included, is forwarded
     * exactly as given, null included.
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
    ): NetworkResult<SaveProfileResponse> = withContext(ioDispatcher) {
        // Named arguments keep the many same-typed String parameters, such as the three social
        // handles, from being swapped by position.
        accountRemoteDataSource.updateCurrentUser(
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            company = company,
            position = position,
            website = website,
            contactEmail = contactEmail,
            twitterHandle = twitterHandle,
            facebookHandle = facebookHandle,
            linkedInHandle = linkedInHandle,
            avatarFile = avatarFile,
        ).onSuccess { saveProfileResponse ->
            // Store the updated user locally and notify listeners
            saveProfileResponse?.let { response ->
                response.currentUser?.let { currentUser ->
                    AccountUtil.setCurrentUser(context, response.currentUser)
                    // Posted only after the user has been stored, so the event follows the local
                    // write; it is built with no arguments, so subscribers must read the user
                    // themselves.
                    EventBus.getDefault().post(CurrentUserUpdatedEvent())
                }
            }
        }
    }
}
