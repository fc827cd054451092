package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser
import org.joda.time.DateTime

/**
 * One attendance verification record: who was verified (the attendee, or the email they were checked
 * in with) and when the last verification action on it happened (ISO 8601; the lists are ordered and grouped by that time).
 */
data class AttendanceRecordItem(
    @SerializedName("id") val id: Long,
    @SerializedName("attendee") val attendee: ScanAttendeeUser?,
    @SerializedName("last_verification_action_timestamp") val lastVerificationActionTimestamp: String,
    @SerializedName("email") val email: String? = null
) {
    val timestamp: DateTime get() = DateTime.parse(lastVerificationActionTimestamp)
}
