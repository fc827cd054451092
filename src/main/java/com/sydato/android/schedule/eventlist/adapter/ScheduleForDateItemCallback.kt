package com.sydato.android.schedule.eventlist.adapter

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.vm.SessionForDateItem

/**
 * Tells ListAdapter that two items are the same row when their session ids match, and that the row
 * needs no rebind when the sessions are equal.
 */
object ScheduleForDateItemCallback : DiffUtil.ItemCallback<SessionForDateItem>() {

    override fun areItemsTheSame(
        oldItem: SessionForDateItem,
        newItem: SessionForDateItem
    ): Boolean {
        return oldItem.session.sessionId == newItem.session.sessionId
    }

    override fun areContentsTheSame(
        oldItem: SessionForDateItem,
        newItem: SessionForDateItem
    ): Boolean {
        return oldItem.session == newItem.session
    }
}
