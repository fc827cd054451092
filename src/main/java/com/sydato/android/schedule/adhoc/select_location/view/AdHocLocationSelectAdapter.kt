/*
 * Binds AdhocLocation items to a single row type in a RecyclerView. List updates go through
 * submitList, and the diff callback decides which rows are rebound.
 */
package com.sydato.android.schedule.adhoc.select_location.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewAdhocLocationListItemBinding
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation

class AdHocLocationSelectAdapter : ListAdapter<AdhocLocation, AdhocLocationViewHolder>(
    AdhocLocationListItemCallback
) {

    override fun onBindViewHolder(holder: AdhocLocationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * viewType is ignored because there is only one row layout. Passing false to inflate leaves
     * attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdhocLocationViewHolder {
        return AdhocLocationViewHolder(
            binding = ViewAdhocLocationListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
