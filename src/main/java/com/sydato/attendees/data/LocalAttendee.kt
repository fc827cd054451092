package com.sydato.attendees.data

import com.sydato.models.AppProfile

/**
 * An attendee as the app keeps it once fetched: account, name, avatar and profile.
 */
data class LocalAttendee(
    val accountId: Long,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val appProfile: AppProfile?,
) {
    /** "Position, Company", leaving out what is missing; null with neither. */
    val companyPosition: String?
        get() = listOfNotNull(appProfile?.position, appProfile?.company).filter { it.isNotEmpty() }
            .joinToString(", ").ifEmpty { null }

    companion object {
        fun fromRemoteAttendee(remote: RemoteAttendee) = LocalAttendee(
            accountId = remote.accountId.toLong(),
            firstName = remote.firstName,
            lastName = remote.lastName,
            avatarUrl = remote.avatarUrl,
            appProfile = AppProfile().apply {
                company = remote.company
                position = remote.position
            },
        )
    }
}
