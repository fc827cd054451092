package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * The body of an attendee lookup at a session: the attendee is named either by a scanned badge
 * or by a typed email; the space the session belongs to goes along.
 */
data class ScanAttendeeBody(
    @SerializedName("session") val session: Long,
    @SerializedName("space_uid") val spaceUid: String?,
    @SerializedName("email") val email: String? = null,
    @SerializedName("qr_badge") val qrBadge: String? = null
) {
    companion object {
        /** A badge lookup sends the scanned text as it was read. */
        @JvmStatic
        fun fromScanResult(sessionId: Long, spaceUid: String?, result: IdentityScanResult) =
            ScanAttendeeBody(sessionId, spaceUid, qrBadge = result.rawResult)

        @JvmStatic
        fun fromEmail(sessionId: Long, spaceUid: String?, email: String) =
            ScanAttendeeBody(sessionId, spaceUid, email = email)
    }
}
