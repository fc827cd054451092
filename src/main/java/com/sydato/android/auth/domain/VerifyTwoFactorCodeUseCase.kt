package com.sydato.android.auth.domain

import com.sydato.android.model.LoginResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

/**
 * The second step of a two-factor login: the code the user was sent, with the JWT the login answered.
 */
class VerifyTwoFactorCodeUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {
    suspend operator fun invoke(jwt: String?, code: String): NetworkResult<LoginResponse> =
        accountRepo.verifyTwoFactorCode(jwt, code)
}
