package com.sydato.android.auth.domain

import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

/**
 * Records that the account whose sign-in waits (its JWT) accepted the end-user licence agreement.
 */
class AcceptEulaUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {
    suspend operator fun invoke(jwt: String?): NetworkResult<CreateUserResponse> = accountRepo.acceptEula(jwt, true)
}
