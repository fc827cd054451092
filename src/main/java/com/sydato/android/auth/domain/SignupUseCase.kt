package com.sydato.android.auth.domain

import com.sydato.android.model.SignupResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

/**
 * Creates an account with email and password; the answer holds the new user and its JWT.
 */
class SignupUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {

    suspend operator fun invoke(email: String, password: String, eulaAccepted: Boolean): NetworkResult<SignupResponse> =
        accountRepo.signUp(email, password, eulaAccepted)
}
