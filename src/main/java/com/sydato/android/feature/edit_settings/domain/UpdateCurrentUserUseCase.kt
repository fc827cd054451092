/*
 * Saves edits to a user's profile, avatar file included, by passing every argument unchanged to
 * AccountRepo on the IO dispatcher and returning its NetworkResult. A nested error type wraps a
 * string resource id as an invalid-input LegacyErrorResponse.
 */
package com.sydato.android.feature.edit_settings.domain

import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import java.io.File

import javax.inject.Inject

class UpdateCurrentUserUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val accountRepo: AccountRepo
) {
    /**
     * Always reports TYPE.INVALID_INPUT, and returns the resource id it was built with as its
     * string id.
     */
    class LegacyErrorUserInput(private val stringResId:Int) : LegacyErrorResponse() {
        override fun getType(): TYPE = TYPE.INVALID_INPUT
        override fun getStringId() = stringResId
    }

    suspend operator fun invoke(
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
        avatarFile: File?
    ) : NetworkResult<SaveProfileResponse> = withContext(ioDispatcher) {
        // Argument order must match updateCurrentUser's parameters, because several adjacent ones
        // share the type String? and a swap would still compile.
        accountRepo.updateCurrentUser(
            userId,
            firstName,
            lastName,
            phoneNumber,
            company,
            position,
            website,
            contactEmail,
            twitterHandle,
            facebookHandle,
            linkedInHandle,
            avatarFile
        )
    }
}
