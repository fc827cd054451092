package com.sydato.attendees.data

/**
 * Where the signed-in user stands with another attendee.
 */
sealed class ConnectionType {
    data object NoConnection : ConnectionType()
    data object Connected : ConnectionType()

    /** The signed-in user asked; [id] is the invitation's. */
    data class RequestSent(val id: Long) : ConnectionType()

    /** The other attendee asked; [id] is the invitation's. */
    data class RequestReceived(
        val id: Long,
        val message: String?,
        val connectionGuideId: Long?,
        val lastName: String?,
        val attendeeId: Long,
    ) : ConnectionType()
}
