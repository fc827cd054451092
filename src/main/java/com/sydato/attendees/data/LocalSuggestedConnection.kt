package com.sydato.attendees.data

import com.sydato.models.Interest

/** A suggested connection: the attendee, the interests they share and where the user stands with them. */
data class LocalSuggestedConnection(
    val attendee: LocalAttendee,
    val matchingInterests: List<Interest>,
    val connectionType: ConnectionType,
)
