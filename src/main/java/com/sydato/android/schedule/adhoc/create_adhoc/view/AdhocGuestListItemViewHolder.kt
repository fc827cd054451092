/*
 * Shows one guest row of the meeting form from an AdhocGuestListItem, and routes the remove button
 * back to that item's own callback.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewAdhocGuestItemBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem

/**
 * One guest of the meeting form: name, position and company, and the remove button.
 */
class AdhocGuestListItemViewHolder(private val binding: ViewAdhocGuestItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The name joins only the non-null parts with a space, so a guest with just a first name shows
     * no trailing space. The details line is hidden when getCompanyPosition returns null. A new
     * click listener is set on every bind, so a recycled holder never removes the guest it showed
     * before.
     */
    fun bind(item: AdhocGuestListItem) {
        val guest = item.guest
        binding.guestName.text = listOfNotNull(guest.firstName, guest.lastName).joinToString(" ")
        val details = guest.getCompanyPosition()
        binding.guestDetails.text = details
        binding.guestDetails.visibility = if (details == null) View.GONE else View.VISIBLE
        binding.removeButton.setOnClickListener { item.onRemoved(guest) }
    }
}
