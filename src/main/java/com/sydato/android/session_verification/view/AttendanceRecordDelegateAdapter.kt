/*
 * A recycler adapter that lists attendance records under sticky per-day date headers, optionally
 * led by one session-capacity row at position 0. hasSessionCapacity tracks that row.
 * setSessionCapacityInfo inserts or replaces it, setItems keeps it ahead of each new record list,
 * and capacityCount and shouldDecorate adjust for it. Record header ids are start-of-day millis,
 * so records from the same day share a header.
 */
package com.sydato.android.session_verification.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.AttendanceRecordItemDelegate
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView
import com.sydato.bindableadapter.Decoratable
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.scanning.SessionCapacityUpdate
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import org.joda.time.format.DateTimeFormat

open class AttendanceRecordDelegateAdapter(
    guideId: Long,
    deleteListener: AttendanceRecordItemView.DeleteListener
) : DelegateAdapter<Any>(), AttendanceRecordAdapter, StickyHeaderAdapter<AttendanceRecordDelegateAdapter.StickyHeaderViewHolder>, Decoratable {

    private val dateTimeFormatter = DateTimeFormat.shortDate()
    /**
     * This flag is never reset in this class, so once it is true, position 0 is taken to hold the
     * capacity row.
     */
    private var hasSessionCapacity = false

    init {
        registerDelegate(
            Delegate(
                SessionCapacityUpdate::class.java,
                AttendanceRecordScanCapacityView::class.java,
                R.layout.view_attendance_record_session_capacity
            )
        )
        registerDelegate(AttendanceRecordItemDelegate(guideId, false, deleteListener))
    }

    class StickyHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private fun getSectionHeaderForTimestamp(timestamp: Long): String {
        /**
         * Receives the start-of-day millis from getHeaderId, so the text is that day's short
         * localized date.
         */
        return dateTimeFormatter.print(timestamp)
    }

    val capacityCount: Int
        get() = if (hasSessionCapacity) {
            // Leaves out the capacity row: one capacity row plus 4 records gives 4.
            itemCount - 1
        } else {
            itemCount
        }

    override fun getHeaderId(position: Int): Long {
        val item = getItemAt(position)
        return if (item is AttendanceRecordItem) {
            item.timestamp.withTimeAtStartOfDay().millis
        } else {
            // Every non-record item, including the capacity row, gets header id 0.
            0
        }
    }

    override fun setItems(items: MutableList<Any>?) {
        if (hasSessionCapacity) {

            // retain session capacity update if it already exists
            val capacityItem = getItemAt(0)
            val mergedList = mutableListOf<Any>()
            mergedList.add(capacityItem)
            if (items != null) {
                mergedList.addAll(items)
            }
            super.setItems(mergedList)
        } else {
            super.setItems(items)
        }
    }

    fun setSessionCapacityInfo(sessionCapacity: SessionCapacityUpdate) {
        if (hasSessionCapacity) {
            // The old row is removed and the new one added at index 0, which keeps the capacity
            // row first.
            val oldItem = getItemAt(0)
            removeItem(oldItem)
            addItem(0, sessionCapacity)
        } else {
            addItem(0, sessionCapacity)
            hasSessionCapacity = true
        }
    }

    override fun shouldDecorate(position: Int): Boolean {
        // Don't decorate the capacity item
        if (hasSessionCapacity && position == 0) {
            return false
        }
        // Decorates only when the next item shares this item's day, e.g. two records at positions
        // 2 and 3 from the same day. The last position is never decorated, which keeps position +
        // 1 in range.
        return position < itemCount - 1 && getHeaderId(position) == getHeaderId(position + 1)
    }

    override fun onBindHeaderViewHolder(viewHolder: StickyHeaderViewHolder, position: Int) {
        viewHolder.textView.text = getSectionHeaderForTimestamp(getHeaderId(position))
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_component_row_header_refresh, parent, false) as TextView
        return StickyHeaderViewHolder(view)
    }
}
