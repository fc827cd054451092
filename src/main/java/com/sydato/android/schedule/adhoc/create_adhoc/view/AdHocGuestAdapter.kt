/*
 * Shows a list of AdhocGuestListItem values in a RecyclerView. Each submitted list is diffed with
 * AdhocGuestListItemCallback, and every row is inflated from ViewAdhocGuestItemBinding and filled
 * by the holder's bind.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewAdhocGuestItemBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem

class AdHocGuestAdapter :  ListAdapter<AdhocGuestListItem, AdhocGuestListItemViewHolder>(AdhocGuestListItemCallback) {

    override fun onBindViewHolder(holder: AdhocGuestListItemViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdhocGuestListItemViewHolder {
        // RecyclerView attaches the row itself, so attachToParent is false; the parent is passed
        // only so its layout params apply.
        val binding = ViewAdhocGuestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdhocGuestListItemViewHolder(binding)
    }
}
