package com.sydato.android.auth.domain

import androidx.annotation.StringRes
import com.sydato.android.R
import com.sydato.android.manager.AccountManager
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import java.io.File
import javax.inject.Inject

/**
 * Completes the profile of the account whose sign-in waits (its JWT): name, company, position,
 * avatar and, where the server asks for one, a new password.
 */
class CompleteProfileLoginUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    private val accountManager: AccountManager,
    private val validatePasswordOnSubmitUseCase: ValidatePasswordOnSubmitUseCase,
) {
    /** The message for the first field that breaks a rule, or null when all pass. */
    @StringRes
    fun validate(firstName: String, lastName: String, password: String, isPasswordChangeNeeded: Boolean): Int? = when {
        !accountManager.isValidName(firstName, lastName) -> accountManager.getInvalidNameStringResId(firstName, lastName)
        isPasswordChangeNeeded && validatePasswordOnSubmitUseCase(password) != ValidatePasswordOnSubmitResult.Valid ->
            R.string.PASSWORD_REQUIREMENTS_WARNING
        else -> null
    }

    suspend operator fun invoke(
        jwt: String?,
        firstName: String,
        lastName: String,
        avatarFile: File?,
        company: String?,
        position: String?,
        password: String?,
    ): NetworkResult<CreateUserResponse> =
        accountRepo.completeProfileLogin(jwt, firstName, lastName, avatarFile, company, position, password)
}
