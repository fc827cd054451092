package com.sydato.android.auth.domain

import com.sydato.android.repo.AccountRepo
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

/**
 * The user a JWT belongs to, e.g. the one a single sign-on page issued.
 */
class GetUserProfileFromJwtUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
) {
    suspend operator fun invoke(jwt: String): NetworkResult<GetUserProfileResponse> = accountRepo.getUserProfileFromJWT(jwt)
}
