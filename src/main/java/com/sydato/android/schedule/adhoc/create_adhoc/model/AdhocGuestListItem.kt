package com.sydato.android.schedule.adhoc.create_adhoc.model

/**
 * A guest row of the meeting form: the guest and the action that removes it from the meeting.
 */
data class AdhocGuestListItem(
    val guest: AdhocGuest,
    val onRemoved: (AdhocGuest) -> Unit,
)
