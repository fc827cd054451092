package com.sydato.android.schedule.adhoc.guest_select.model

import com.sydato.attendees.data.LocalAttendee

/**
 * A row of the guest picker: a letter heading, an attendee, the empty rows, or the next-page spinner.
 */
sealed class AdhocGuestSelectItem {
    data class AlphabetSeparator(val text: String) : AdhocGuestSelectItem()

    data class AttendeeItem(
        val attendee: LocalAttendee,
        val name: String,
        val companyPosition: String,
        val isSelected: Boolean,
        val onSelect: () -> Unit,
        val onDeselect: () -> Unit,
    ) : AdhocGuestSelectItem()

    data object Empty : AdhocGuestSelectItem()

    data class Empty_NoMatches(val query: String) : AdhocGuestSelectItem()

    data object PagingSpinner : AdhocGuestSelectItem()
}
