/*
 * Pairs AttendanceRecordItem with AttendanceRecordItemView, inflated from
 * view_attendance_record_item_item, for a DelegateAdapter. The three constructor values reach each
 * row only through onViewCreated.
 */
package com.sydato.android.session_verification.util

import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.bindableadapter.Delegate

/**
 * Shows attendance records in a DelegateAdapter, each row told its guide and where deletes go.
 */
class AttendanceRecordItemDelegate(
    private val guideId: Long,
    private val isSearch: Boolean,
    private val deleteListener: AttendanceRecordItemView.DeleteListener
) : Delegate<AttendanceRecordItem, AttendanceRecordItemView>(
    AttendanceRecordItem::class.java,
    AttendanceRecordItemView::class.java,
    R.layout.view_attendance_record_item_item
) {
    /**
     * Runs once per created view, not once per bind, so every row from this delegate shares one
     * guide id, one search flag and one delete listener.
     */
    override fun onViewCreated(view: AttendanceRecordItemView) {
        view.guideId = guideId
        view.isSearch = isSearch
        view.deleteListener = deleteListener
    }
}
