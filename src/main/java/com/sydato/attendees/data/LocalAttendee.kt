/*
 * Gives every attendee source one shape: the attendee list, the connections list, a public profile
 * or a legacy User. The companion's factories do the mapping. The three remote mappers build a
 * fresh AppProfile from company and position and always set isBlocked to false. Only the legacy
 * mapper takes isBlocked from its caller.
 */
package com.sydato.attendees.data

import com.sydato.models.AppProfile
import com.sydato.models.User

/**
 * An attendee as the app caches it, whichever endpoint it came from.
 */
data class LocalAttendee(
    val accountId: Long,
    val legacyUserId: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val appProfile: AppProfile?,
    val isBlocked: Boolean,
) {
    /** "position, company", leaving out a missing part; null when both are missing. */
    val companyPosition: String?
        get() = listOfNotNull(appProfile?.position, appProfile?.company).filter { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }?.joinToString(", ")

    companion object {
        // Only company and position are set; every other AppProfile field keeps its default.
        private fun profile(company: String?, position: String?) = AppProfile().apply {
            this.company = company
            this.position = position
        }

        // The Int account id is widened to Long.
        fun fromRemoteAttendee(attendee: RemoteAttendee) = LocalAttendee(
            attendee.accountId.toLong(), attendee.legacyUserId, attendee.firstName, attendee.lastName,
            attendee.avatar, profile(attendee.company, attendee.position), isBlocked = false,
        )

        // The connection's connectionId is not carried over.
        fun fromRemoteConnectionAttendee(attendee: RemoteConnectionAttendee) = LocalAttendee(
            attendee.accountId.toLong(), attendee.legacyUserId, attendee.firstName, attendee.lastName,
            attendee.avatar, profile(attendee.company, attendee.position), isBlocked = false,
        )

        // The profile's invitation and connection are not carried over.
        fun fromRemoteProfile(profile: RemoteProfile) = LocalAttendee(
            profile.accountId.toLong(), profile.legacyUserId, profile.firstName, profile.lastName,
            profile.avatar, profile(profile.company, profile.position), isBlocked = false,
        )

        // Passes the User's own appProfile reference instead of building one, so every field of
        // that profile comes along, not just company and position.
        fun fromLegacyAttendee(user: User, isBlocked: Boolean) = LocalAttendee(
            user.id.toLong(), user.legacyUserId, user.firstName, user.lastName, user.avatar, user.appProfile, isBlocked,
        )
    }
}
