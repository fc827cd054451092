/*
 * Runs a staff check-in to a whole guide on the injected IO dispatcher. The caller passes either
 * an email or a scanned badge and leaves the other null. The repository call returns a
 * NetworkResult, and the server decides the resulting verification state.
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
 * A staff check-in to the whole guide by email or scanned badge; the server decides the state.
 */
class CheckInToGuideUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        guideProductUid: String,
        guideId: Int,
        email: String?,
        qrBadge: String?
    ): NetworkResult<CheckInToGuideResponse> = withContext(ioDispatcher) {
        // withContext moves the repository request off the caller's thread. The calling coroutine
        // suspends until it returns.
        attendanceVerificationRepo.checkInToGuide(guideProductUid, guideId, email, qrBadge)
    }
}
