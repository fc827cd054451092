package com.sydato.android.schedule.details.model

/**
 * A row of the guest preview on the session details screen.
 */
sealed class AdhocGuestDetailsListItem {
    data class Guest(
        val guest: AdhocGuestWithInvitationStatus,
        val onClick: (AdhocGuestWithInvitationStatus) -> Unit,
    ) : AdhocGuestDetailsListItem()
}
