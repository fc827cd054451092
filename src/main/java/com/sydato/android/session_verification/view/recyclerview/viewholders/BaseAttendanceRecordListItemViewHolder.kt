package com.sydato.android.session_verification.view.recyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of AttendanceRecordListAdapter: the capacity row or a record.
 */
abstract class BaseAttendanceRecordListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
