/*
 * Asks AccountRepo to send an email verification for the current session on the IO dispatcher and
 * returns the raw NetworkResult so that the caller can handle success or failure.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import com.sydato.android.repo.AccountRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

class SendEmailVerificationUseCase @Inject constructor(
    private val accountRepo: AccountRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): NetworkResult<ResponseBody> =
        withContext(ioDispatcher) {
            // The !! throws a NullPointerException when the session singleton has no data, so this
            // call requires an existing session.
            accountRepo.sendEmailVerification(
                BaseSessionState.getInstance().data!!
            )
        }

}
