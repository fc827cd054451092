/*
 * Adapts a list of capacity and attendance-record rows for a RecyclerView and groups the record
 * rows under sticky day headers. Rows are diffed by AttendanceRecordListItemCallback whenever
 * submitList runs. getItemViewType passes each row's viewTypeId to onCreateViewHolder, which picks
 * one of two holder classes, and onBindViewHolder then casts the row to the matching subtype.
 * getHeaderId turns a record's timestamp into the millis at the start of its day, and both
 * shouldDecorate and onBindHeaderViewHolder reuse that value, so rows from the same day share one
 * header.
 */
package com.sydato.android.session_verification.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendanceRecordItemItemBinding
import com.sydato.android.databinding.ViewAttendanceRecordSessionCapacityBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordAdapter
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.CapacityItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.Companion.VIEW_TYPE_ATTENDANCE_RECORD
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.Companion.VIEW_TYPE_CAPACITY
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.RecordItem
import com.sydato.android.session_verification.view.recyclerview.viewholders.AttendanceRecordListItemViewHolder
import com.sydato.android.session_verification.view.recyclerview.viewholders.BaseAttendanceRecordListItemViewHolder
import com.sydato.android.session_verification.view.recyclerview.viewholders.CapacityListItemViewHolder
import com.sydato.bindableadapter.Decoratable
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * guideId, isSearch and deleteListener are handed unchanged to the bind call of every record row.
 */
class AttendanceRecordListAdapter(
    private val guideId: Long,
    private val isSearch: Boolean,
    private val deleteListener: AttendanceRecordItemView.DeleteListener
) : ListAdapter<AttendanceRecordListItem, BaseAttendanceRecordListItemViewHolder>(AttendanceRecordListItemCallback), AttendanceRecordAdapter,
    StickyHeaderAdapter<AttendanceRecordListAdapter.StickyHeaderViewHolder>, Decoratable {

    /**
     * This is the default locale's short date style, used only to build header text.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.shortDate()

    private fun getSectionHeaderForTimestamp(timestamp: Long): String {
        return dateTimeFormatter.print(timestamp)
    }

    /**
     * Records at 09:00 and at 17:30 on the same day both map to that day's start millis, so they
     * share one id. Every capacity row returns 0 and so shares a single id.
     */
    override fun getHeaderId(position: Int): Long {
        val obj = currentList[position]
        if (obj is RecordItem) {
            return obj.attendanceRecordItem.timestamp.withTimeAtStartOfDay().millis
        }

        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // This throws instead of falling back to a default type, so a missing item fails here
        // rather than later in onCreateViewHolder.
        return getItem(position)?.viewTypeId ?: throw IllegalStateException("Item at position $position is null")
    }

    /**
     * A record is matched by id, not by full equality, so it is found even if its other fields
     * have changed, and only the first match is removed. submitList runs only when a match exists,
     * but the copy is returned either way and is unchanged when nothing matched.
     */
    fun removeRecord(record: AttendanceRecordItem): MutableList<AttendanceRecordListItem> {
        val nextList = currentList.toMutableList()
        val foundRecord = nextList.firstOrNull { it is RecordItem && it.attendanceRecordItem.id == record.id }

        foundRecord?.apply {
            nextList.remove(this)
            submitList(nextList)
        }
        return nextList
    }

    // Decorate only rows that share a day header with the row below them
    override fun shouldDecorate(position: Int): Boolean {
        // Row 0 is never decorated. The bound check leaves out the last row and keeps position + 1
        // inside the list. For example, with three rows from one day, only position 1 is
        // decorated.
        return when (position) {
            0 -> false
            else -> position < itemCount - 1 && getHeaderId(position) == getHeaderId(position + 1)
        }
    }

    override fun onBindHeaderViewHolder(viewholder: StickyHeaderViewHolder, position: Int) {
        // The day-start millis from getHeaderId are formatted, so every row of one day shows the
        // same header text.
        viewholder.textView.text = getSectionHeaderForTimestamp(getHeaderId(position))
    }

    override fun onBindViewHolder(holder: BaseAttendanceRecordListItemViewHolder, position: Int) {
        val dataItem = getItem(position)
        // The casts depend on onCreateViewHolder having built this holder from the same row's
        // viewTypeId, so a row and holder that don't match throw ClassCastException.
        when (holder) {
            is CapacityListItemViewHolder -> holder.bind(dataItem as CapacityItem)
            is AttendanceRecordListItemViewHolder -> holder.bind(dataItem as RecordItem, guideId, isSearch, deleteListener)
            else -> error("Unknown view holder $holder")
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_component_row_header_refresh, parent, false) as TextView
        return StickyHeaderViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttendanceRecordListItemViewHolder {
        // Any viewType other than the two constants reaches error and throws
        // IllegalStateException.
        return when (viewType) {
            VIEW_TYPE_CAPACITY -> {
                val binding =
                    ViewAttendanceRecordSessionCapacityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CapacityListItemViewHolder(binding)
            }
            VIEW_TYPE_ATTENDANCE_RECORD -> {
                val binding =
                    ViewAttendanceRecordItemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttendanceRecordListItemViewHolder(binding)
            }
            else -> {
                error("Unknown view type $viewType")
            }
        }
    }

    /**
     * Holds only the header's TextView, which onBindHeaderViewHolder fills in.
     */
    class StickyHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
