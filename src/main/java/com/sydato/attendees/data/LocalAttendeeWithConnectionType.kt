package com.sydato.attendees.data

import com.sydato.models.Attendee

/**
 * A cached attendee with where the signed-in user stands with them. It is the attendee itself (a
 * [Attendee]), so user lists show it as they show any user.
 */
class LocalAttendeeWithConnectionType(
    val attendee: LocalAttendee,
    val connectionType: ConnectionType,
) : Attendee() {
    init {
        id = attendee.accountId.toInt()
        legacyUserId = attendee.legacyUserId
        firstName = attendee.firstName
        lastName = attendee.lastName
        avatar = attendee.avatarUrl
        appProfile = attendee.appProfile
    }

    /** Equal when both the attendee and the connection type are, so a changed type reads as a change. */
    override fun equals(other: Any?): Boolean =
        other is LocalAttendeeWithConnectionType && other.attendee == attendee && other.connectionType == connectionType

    override fun hashCode(): Int = 31 * attendee.hashCode() + connectionType.hashCode()
}
