/*
 * Declares the analytics hooks that the verification presenters call. They cover viewing the
 * record list or the scanner, and creating or deleting an attendee's verification, and every hook
 * carries the session id.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

interface AttendanceVerificationMetrics {
    enum class VerificationMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan")
    }

    /**
     * Unlike VerificationMethod, a deletion can also come from the attendance record list, so this
     * enum has a third value.
     */
    enum class DeleteMethod(val value: String) {
        EMAIL("email"),
        SCAN("scan"),
        ATTENDANCE_RECORD("attendance_record")
    }

    fun onAttendanceRecordViewed(sessionId: Long)

    fun onScannerViewed(sessionId: Long)

    fun onVerificationCreated(sessionId: Long, attendee: ScanAttendeeUser, verificationState: ScanAttendeeResponse.State, method: VerificationMethod)

    fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: DeleteMethod)
}
