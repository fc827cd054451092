/*
 * Forces a check-in to the guide on the injected IO dispatcher, whatever verification state the
 * attendee is in. It takes the same email-or-badge arguments as the normal check-in, but calls the
 * repository's manual endpoint, and it returns the same response type.
 */
package com.sydato.android.admin.attendance_verification.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Checks the attendee in to the guide whatever state they are in ("verify anyway").
 */
class ManualCheckInToGuideUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        guideProductUid: String,
        guideId: Int,
        email: String?,
        qrBadge: String?
    ): NetworkResult<CheckInToGuideResponse> = withContext(ioDispatcher) {
        // The attendee is identified by either email or badge. The other argument stays null, and
        // both go to the repository unchanged.
        attendanceVerificationRepo.manualCheckInToGuide(guideProductUid, guideId, email, qrBadge)
    }
}
