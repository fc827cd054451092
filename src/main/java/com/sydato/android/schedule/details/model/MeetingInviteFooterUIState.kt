package com.sydato.android.schedule.details.model

/**
 * What the meeting invite footer shows: the owner's edit and delete actions, or, for an invitee,
 * the owner and the viewer's own invitation status with accept and decline.
 */
data class MeetingInviteFooterUIState(
    val isOwner: Boolean,
    val meetingInviteOwnerUI: MeetingInviteOwnerUI,
    val userMeetingInvitationStatus: String?,
    val onEditClicked: () -> Unit,
    val onDeleteClicked: () -> Unit,
    val onAcceptClicked: () -> Unit,
    val onDeclineClicked: () -> Unit,
)
