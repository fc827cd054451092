/*
 * Tells DiffUtil how to compare guest rows: a row keeps its identity by guest id and is rebound
 * only when a displayed guest field changes.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuestListItem

object AdhocGuestListItemCallback : DiffUtil.ItemCallback<AdhocGuestListItem>() {
    override fun areItemsTheSame(oldItem: AdhocGuestListItem, newItem: AdhocGuestListItem): Boolean {
        return oldItem.guest.id == newItem.guest.id
    }

    /**
     * Only these five fields are compared, so a change to any other guest property leaves the
     * existing row unrebound.
     */
    override fun areContentsTheSame(oldItem: AdhocGuestListItem, newItem: AdhocGuestListItem): Boolean {
        return oldItem.guest.firstName == newItem.guest.firstName &&
                oldItem.guest.lastName == newItem.guest.lastName &&
                oldItem.guest.company == newItem.guest.company &&
                oldItem.guest.position == newItem.guest.position &&
                oldItem.guest.avatarUrl == newItem.guest.avatarUrl
    }
}
