/*
 * Self-checks the user into a session by email: it passes the product identifier, session id and
 * email to the attendance verification repo, always sets the method to the EMAIL value, runs the
 * call on the IO dispatcher and returns whatever the repo returns.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SelfCheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        productIdentifier: String,
        sessionId: Long,
        email: String
    ) = withContext(ioDispatcher) {
        attendanceVerificationRepo.selfCheckInToSession(
            productIdentifier = productIdentifier,
            sessionId = sessionId,
            email = email,
            method = SelfCheckInToSessionRequest.Method.EMAIL.value
        )
    }
}
