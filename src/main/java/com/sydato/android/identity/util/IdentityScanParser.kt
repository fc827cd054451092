package com.sydato.android.identity.util

import android.net.Uri
import com.sydato.models.scanning.IdentityScanResult

/**
 * Reads attendee badges. A badge's code is "BADGE:" followed by a query string naming the attendee:
 * id, first_name, last_name (e.g. "BADGE:id=12&first_name=Ada&last_name=Lee").
 */
class IdentityScanParser {

    /** The text is not a badge (it may be a link). */
    class ParseException(message: String) : Exception(message)

    /**
     * Null for a badge that names no attendee; throws ParseException for text that is no badge.
     */
    @Throws(ParseException::class)
    fun parse(text: String): IdentityScanResult? {
        if (!text.startsWith(PREFIX)) {
            throw ParseException("Not a badge: $text")
        }
        val query = Uri.parse("badge://badge?" + text.substring(PREFIX.length))
        val id = query.getQueryParameter("id")
        if (id.isNullOrBlank()) {
            return null
        }
        return IdentityScanResult(
            rawResult = text,
            attendeeId = id,
            firstName = query.getQueryParameter("first_name")?.ifEmpty { null },
            lastName = query.getQueryParameter("last_name")?.ifEmpty { null },
        )
    }

    companion object {
        const val PREFIX = "BADGE:"
    }
}
