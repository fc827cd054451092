package com.sydato.android.schedule.details.model

/**
 * Where a person stands on an ad-hoc meeting's guest list: its owner, or an invitee who has not
 * answered yet, accepted or declined.
 */
enum class AdhocInvitationStatus {
    OWNER_STATUS,
    PENDING_STATUS,
    ACCEPTED_STATUS,
    DECLINED_STATUS,
}
