/*
 * Validates a magic-link token by calling AttendanceRepo.validateMagicLink on the injected IO
 * dispatcher and handing the repository's NetworkResult back to the suspending caller unchanged.
 */
package com.sydato.android.auth.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.repo.AttendanceRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

class ValidateMagicLinkUseCase @Inject constructor(
    private val attendanceRepo: AttendanceRepo,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(token: String): NetworkResult<ValidateMagicLinkTokenResponse> {
        // withContext runs the repository call on the IO dispatcher rather than the caller's, so a
        // main-thread caller is not blocked.
        return withContext(ioDispatcher) {
            attendanceRepo.validateMagicLink(token = token)
        }
    }
}
