package com.sydato.models.scanning

/**
 * An attendee badge read by the scanner: the scanned text as it was, and the attendee it names.
 */
data class IdentityScanResult(
    val rawResult: String,
    val attendeeId: String,
    val firstName: String?,
    val lastName: String?,
)
