/*
 * Checks the user in to a session through the attendance verification repository, running on the
 * injected IO dispatcher, and returns the network result as is.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * qrBadge is optional and passed through as null when absent. The product identifier, session
     * id and email are forwarded without checks.
     */
    suspend operator fun invoke(
        productIdentifier: String,
        sessionId: Long,
        email: String,
        qrBadge: String?
    ): NetworkResult<CheckInToSessionResponse> {
        // Switching to the IO dispatcher keeps the network call off the caller's thread. Failures
        // arrive inside the NetworkResult for the caller to handle.
        return withContext(ioDispatcher) {
            attendanceVerificationRepo.checkInToSession(productIdentifier, sessionId, email, qrBadge)
        }
    }
}
