/*
 * Defines the two kinds of row the attendance list shows, and gives each the view type id the
 * adapter uses to pick its holder.
 */
package com.sydato.android.session_verification.view.recyclerview.model

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.models.scanning.SessionCapacityUpdate

sealed class AttendanceRecordListItem(val viewTypeId: Int) {

    companion object {
        /**
         * These values are the RecyclerView view types and must stay distinct from each other.
         */
        const val VIEW_TYPE_CAPACITY = 0
        const val VIEW_TYPE_ATTENDANCE_RECORD = 1
    }

    data class CapacityItem(val capacityUpdate: SessionCapacityUpdate) : AttendanceRecordListItem(VIEW_TYPE_CAPACITY)
    data class RecordItem(val attendanceRecordItem: AttendanceRecordItem) : AttendanceRecordListItem(VIEW_TYPE_ATTENDANCE_RECORD)
}
