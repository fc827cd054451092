/*
 * Binds a meeting's guests to rows, each showing the guest's name, their company position when
 * there is one, and either an owner badge or an icon for their invitation answer. It is a
 * ListAdapter, so callers hand it whole lists through submitList, and the Callback object lets it
 * work out which rows changed. Each row passes its own guest to the onClick lambda given to the
 * constructor.
 */
package com.sydato.android.schedule.details.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsGuestItemBinding
import com.sydato.android.schedule.details.model.AdhocGuestWithInvitationStatus
import com.sydato.android.schedule.details.model.AdhocInvitationStatus

/**
 * Guest rows of a meeting: name, position and company, the owner's badge or the invitee's answer.
 */
class GuestRowsAdapter(private val onClick: (AdhocGuestWithInvitationStatus) -> Unit = {}) :
    ListAdapter<AdhocGuestWithInvitationStatus, GuestRowsAdapter.Row>(Callback) {

    class Row(val binding: ViewDetailsGuestItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ViewDetailsGuestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        /**
         * Reads the current item of the submitted list, so a new list submitted later replaces
         * these rows.
         */
        val guest = getItem(position)
        with(holder.binding) {
            // Null name parts are dropped before joining. A first name of null and a last name of
            // "Lee" shows "Lee", and both null shows a blank name.
            name.text = listOfNotNull(guest.adhocGuest.firstName, guest.adhocGuest.lastName).joinToString(" ")
            title.text = guest.adhocGuest.getCompanyPosition()
            // A guest with no position or company text gets no empty line under the name.
            title.isVisible = title.text.isNotEmpty()
            // The owner gets the badge and no status icon. Every other guest gets the reverse, so
            // exactly one of the two is visible.
            ownerBadge.isVisible = guest.status == AdhocInvitationStatus.OWNER_STATUS
            statusContainer.isVisible = guest.status != AdhocInvitationStatus.OWNER_STATUS
            meetingStatusImage.setImageResource(
                when (guest.status) {
                    // Only accepted and declined have their own icons; any other status falls back
                    // to the pending one.
                    AdhocInvitationStatus.ACCEPTED_STATUS -> R.drawable.ic_meeting_accepted_24
                    AdhocInvitationStatus.DECLINED_STATUS -> R.drawable.ic_meeting_declined_24
                    else -> R.drawable.ic_meeting_pending_24
                }
            )
            // The status's enum name becomes the icon's accessibility text.
            meetingStatusImage.contentDescription = guest.status.name
            root.setOnClickListener { onClick(guest) }
        }
    }

    // Rows are matched by guest id, so a guest whose status changes keeps its row and is only
    // rebound when the two items differ by equals.
    private object Callback : DiffUtil.ItemCallback<AdhocGuestWithInvitationStatus>() {
        override fun areItemsTheSame(oldItem: AdhocGuestWithInvitationStatus, newItem: AdhocGuestWithInvitationStatus) =
            oldItem.adhocGuest.id == newItem.adhocGuest.id

        override fun areContentsTheSame(oldItem: AdhocGuestWithInvitationStatus, newItem: AdhocGuestWithInvitationStatus) =
            oldItem == newItem
    }
}
