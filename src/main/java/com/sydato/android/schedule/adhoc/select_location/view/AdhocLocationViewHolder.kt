package com.sydato.android.schedule.adhoc.select_location.view

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewAdhocLocationListItemBinding
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation

/**
 * One location row: its name; a tap runs the location's own click action.
 */
class AdhocLocationViewHolder(
    private val binding: ViewAdhocLocationListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AdhocLocation) {
        binding.locationName.text = item.name
        binding.root.setOnClickListener { item.onClicked() }
    }
}
