/*
 * Turns each verification metrics callback into a named tracker event with snake_case properties
 * and sends it through AnalyticsTrackerUtil. Each method builds exactly one event with
 * TrackerEventBuilder. session_id is set on every event, and the created and deleted events also
 * carry the attendee id and the method string.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

class AttendanceVerificationMetricsImpl : AttendanceVerificationMetrics {
    /**
     * All events go through this single function, so every event here is sent through
     * AnalyticsTrackerUtil in the same way.
     */
    private fun trackEvent(event: TrackerEvent) = AnalyticsTrackerUtil.trackEvent(event)

    override fun onAttendanceRecordViewed(sessionId: Long) {
        trackEvent(TrackerEventBuilder()
            .setEvent("AttendeeVerificationRecordsView")
            .addProperty("session_id", sessionId)
            .build())
    }

    override fun onScannerViewed(sessionId: Long) {
        trackEvent(TrackerEventBuilder()
            .setEvent("AttendeeVerificationScannerView")
            .addProperty("session_id", sessionId)
            .build())
    }

    /**
     * The method property uses the enum's value string, so SCAN gives "scan". verification_state
     * uses the State constant's declared name, such as VERIFIED.
     */
    override fun onVerificationCreated(sessionId: Long, attendee: ScanAttendeeUser, verificationState: ScanAttendeeResponse.State, method: AttendanceVerificationMetrics.VerificationMethod) {
        trackEvent(TrackerEventBuilder()
            .setEvent("AttendeeVerificationRecordCreated")
            .addProperty("verified_attendee", attendee.id)
            .addProperty("session_id", sessionId)
            .addProperty("method", method.value)
            .addProperty("verification_state", verificationState.name)
            .build())
    }

    /**
     * This event has the same shape as the created event but no verification state, and its method
     * may also be "attendance_record".
     */
    override fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: AttendanceVerificationMetrics.DeleteMethod) {
        trackEvent(TrackerEventBuilder()
            .setEvent("AttendeeVerificationRecordDeleted")
            .addProperty("verified_attendee", attendee.id)
            .addProperty("session_id", sessionId)
            .addProperty("method", method.value)
            .build())
    }
}
