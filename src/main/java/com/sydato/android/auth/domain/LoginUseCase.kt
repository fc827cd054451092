package com.sydato.android.auth.domain

import com.sydato.android.manager.AccountManager
import com.sydato.android.model.LoginResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject

/**
 * Logs in with email and password. An accepted login that carries a JWT signs the user in on this
 * device (the JWT and user are stored and the sign-in tasks run) and is tracked.
 */
class LoginUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    private val accountManager: AccountManager,
) {

    suspend operator fun invoke(email: String, password: String): NetworkResult<LoginResponse> =
        accountRepo.login(email, password).onSuccess { response ->
            val loginData = response.loginData
            loginData?.jwt?.let { jwt ->
                accountManager.onUserSignIn(jwt, loginData.user)
                accountManager.trackUserLogin(null)
            }
        }
}
