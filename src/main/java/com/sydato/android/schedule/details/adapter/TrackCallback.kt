/*
 * Tells DiffUtil how to compare track rows: rows match by id and are redrawn when their name or
 * hexValue changes.
 */
package com.sydato.android.schedule.details.adapter

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.details.model.SessionTrackUIState

object TrackCallback : DiffUtil.ItemCallback<SessionTrackUIState>() {

    override fun areItemsTheSame(oldItem: SessionTrackUIState, newItem: SessionTrackUIState): Boolean =
        oldItem.id == newItem.id

    /**
     * A change in any other field alone does not cause a rebind.
     */
    override fun areContentsTheSame(
        oldItem: SessionTrackUIState,
        newItem: SessionTrackUIState
    ): Boolean =
        oldItem.name == newItem.name && oldItem.hexValue == newItem.hexValue
}
