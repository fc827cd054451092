/*
 * Deletes one attendee verification record through the repository on the injected IO dispatcher. A
 * null spaceUid is passed through unchanged. The NetworkResult carries the raw response body, and
 * this class does not interpret it.
 */
package com.sydato.android.admin.attendance_verification.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Deletes an attendee's check-in record; deleteMethod says how staff removed it (email, scan).
 */
class DeleteAttendeeVerificationRecordUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        guideProductUid: String,
        spaceUid: String?,
        attendeeVerificationId: Long,
        deleteMethod: String
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        // The caller's deleteMethod is sent as is, and the call suspends on the IO dispatcher
        // until the repository returns.
        attendanceVerificationRepo.deleteAttendeeVerificationRecord(guideProductUid, spaceUid, attendeeVerificationId, deleteMethod)
    }
}
