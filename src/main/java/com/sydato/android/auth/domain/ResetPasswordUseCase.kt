package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Asks the server to email a password-reset link to the address.
 */
class ResetPasswordUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {
    suspend operator fun invoke(email: String): NetworkResult<ResponseBody> = accountRepo.resetPassword(email)
}
