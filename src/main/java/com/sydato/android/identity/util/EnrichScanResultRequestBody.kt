package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.IdentityScanResult

/**
 * The scanned badge sent to be enriched: its text as read and the attendee it names.
 */
data class EnrichScanResultRequestBody(
    @SerializedName("raw_result") val rawResult: String,
    @SerializedName("attendee_id") val attendeeId: String,
) {
    companion object {
        fun fromScanResult(scanResult: IdentityScanResult) =
            EnrichScanResultRequestBody(scanResult.rawResult, scanResult.attendeeId)
    }
}
