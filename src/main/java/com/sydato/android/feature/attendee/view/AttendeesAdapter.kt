package com.sydato.android.feature.attendee.view

import android.content.Context
import android.view.View
import com.sydato.android.R
import com.sydato.attendees.UserRecyclerViewAdapter
import com.sydato.models.Attendee
import com.sydato.models.Connection

/**
 * The rows of the attendee and connection lists: one [AttendeeItemView] per attendee (grouped
 * under their last name's initial when [showHeaders]), a placeholder when there are none. A
 * tapped row's view carries its attendee as tag.
 */
class AttendeesAdapter(
    context: Context,
    onClick: View.OnClickListener,
    showHeaders: Boolean,
    private val emptyLayout: Int = R.layout.view_attendee_list_empty,
) : UserRecyclerViewAdapter<Attendee>(context, onClick, showHeaders, Connection.Method.ATTENDEE_LIST) {

    override fun getEmptyViewLayoutResource(): Int = emptyLayout

    override fun getItemCount(): Int = items?.size ?: 0
}
