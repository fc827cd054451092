package com.sydato.android.auth.domain

import com.sydato.android.model.LoginResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

/**
 * Logs in with email and password. The answer's JWT signs the user in once the steps it asks for
 * (two-factor code, EULA, profile) are done; the sign-in screen does that.
 */
class LoginUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {

    suspend operator fun invoke(email: String, password: String): NetworkResult<LoginResponse> =
        accountRepo.login(email, password)
}
