package com.sydato.android.auth.domain

import com.sydato.android.manager.AccountManager
import com.sydato.android.repo.AccountRepo
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject

/**
 * Changes the signed-in user's password; the fresh JWT the server answers with becomes the
 * session's.
 */
class ChangePasswordUserCase @Inject constructor(
    private val accountRepo: AccountRepo,
    private val accountManager: AccountManager,
    private val validatePasswordOnSubmitUseCase: ValidatePasswordOnSubmitUseCase,
) {
    /** Whether the new password meets the sign-up rules. */
    fun isNewPasswordValid(newPassword: String): Boolean =
        validatePasswordOnSubmitUseCase(newPassword) == ValidatePasswordOnSubmitResult.Valid

    suspend operator fun invoke(currentPassword: String, newPassword: String): NetworkResult<GetJwtResponse> =
        accountRepo.changePassword(currentPassword, newPassword).onSuccess { response ->
            response.jwt?.let { accountManager.onUserSignIn(it, GlobalsUtil.CURRENT_USER) }
        }
}
