/*
 * Tells DiffUtil whether two rows are the same entry and whether that entry's content changed, for
 * use by the adapter's submitList.
 */
package com.sydato.android.session_verification.view.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.RecordItem

object AttendanceRecordListItemCallback : DiffUtil.ItemCallback<AttendanceRecordListItem>() {
    override fun areItemsTheSame(
        oldItem: AttendanceRecordListItem,
        newItem: AttendanceRecordListItem
    ): Boolean {
        // Two record rows match by record id, so an edited record updates in place. Any other pair
        // matches on view type alone, so capacity rows count as the same entry.
        return if (oldItem is RecordItem && newItem is RecordItem && oldItem.viewTypeId == newItem.viewTypeId) {
            oldItem.attendanceRecordItem.id == newItem.attendanceRecordItem.id
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    /**
     * This relies on data class equality of the wrapped value.
     */
    override fun areContentsTheSame(
        oldItem: AttendanceRecordListItem,
        newItem: AttendanceRecordListItem
    ): Boolean = oldItem == newItem
}
