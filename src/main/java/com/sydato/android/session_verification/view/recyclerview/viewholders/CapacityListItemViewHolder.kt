/*
 * Binds the capacity row: bind hands the item's capacity update to the binding's root view, which
 * renders it.
 */
package com.sydato.android.session_verification.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendanceRecordSessionCapacityBinding
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem

class CapacityListItemViewHolder(
    private val binding: ViewAttendanceRecordSessionCapacityBinding
) : BaseAttendanceRecordListItemViewHolder(binding.root) {

    fun bind(item: AttendanceRecordListItem.CapacityItem) {
        binding.root.bindObject(item.capacityUpdate)
    }
}
