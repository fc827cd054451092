/*
 * Checks a user in to a session by hand by forwarding the given product identifier, session id,
 * email and badge to AttendanceVerificationRepo on the IO dispatcher. Nullable arguments are
 * passed through unchanged.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ManualCheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        productIdentifier: String?,
        sessionId: Long,
        email: String?,
        qrBadge: String?
    ) = withContext(ioDispatcher) {
        // The session id goes in as qrSessionId, and qrAdminId is always null in this flow.
        attendanceVerificationRepo.manualCheckInToSession(
            productIdentifier = productIdentifier,
            qrSessionId = sessionId,
            email = email,
            qrBadgeId = qrBadge,
            qrAdminId = null
        )
    }
}
