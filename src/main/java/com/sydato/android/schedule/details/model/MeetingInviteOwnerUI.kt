package com.sydato.android.schedule.details.model

/**
 * The meeting's owner as the footer shows it. A logged-out owner has no name or avatar.
 */
sealed class MeetingInviteOwnerUI {

    data class Owner(
        val ownerName: String,
        val ownerFirstName: String,
        val ownerAvatar: String?,
    ) : MeetingInviteOwnerUI()

    data object LoggedOutOwner : MeetingInviteOwnerUI()
}
