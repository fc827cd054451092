/*
 * Binds a record row of the list through its generated binding, whose root is an
 * AttendanceRecordItemView.
 */
package com.sydato.android.session_verification.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendanceRecordItemItemBinding
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem

class AttendanceRecordListItemViewHolder(
    private val binding: ViewAttendanceRecordItemItemBinding
) : BaseAttendanceRecordListItemViewHolder(binding.root) {

    fun bind(
        item: AttendanceRecordListItem.RecordItem,
        guideId: Long,
        isSearch: Boolean,
        deleteListener: AttendanceRecordItemView.DeleteListener
    ) {
        // These are set on every bind, not just on creation, because holders are reused and the
        // view keeps whatever was last assigned. The record itself is bound last.
        binding.root.guideId = guideId
        binding.root.isSearch = isSearch
        binding.root.deleteListener = deleteListener
        binding.root.bindObject(item.attendanceRecordItem)
    }
}
