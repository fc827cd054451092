/*
 * Turns the picker's AdhocGuestSelectItem rows into views. Every row type except the no-matches
 * row is built in code rather than inflated. Each subtype maps to its own view type, and
 * onBindViewHolder casts the holder's view back to the class onCreateViewHolder made for that
 * type. DiffUtil matches attendee rows by account id, so a change in selection rebinds the
 * existing row instead of replacing it.
 */
package com.sydato.android.schedule.adhoc.guest_select.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateNoMatchesBinding
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.AdhocNoMatchesViewHolder
import com.sydato.android.schedule.adhoc.guest_select.view.viewholders.BaseAdhocListItemViewHolder

/**
 * The guest picker's rows: a tap on an attendee selects or deselects them.
 */
class AdhocGuestSelectAdapter : ListAdapter<AdhocGuestSelectItem, BaseAdhocListItemViewHolder>(Callback) {

    /**
     * The when is exhaustive over the sealed class. A new subtype needs a constant here and
     * matching branches in both onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AdhocGuestSelectItem.AttendeeItem -> ATTENDEE
        is AdhocGuestSelectItem.AlphabetSeparator -> SEPARATOR
        is AdhocGuestSelectItem.Empty_NoMatches -> NO_MATCHES
        AdhocGuestSelectItem.Empty -> EMPTY
        AdhocGuestSelectItem.PagingSpinner -> SPINNER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdhocListItemViewHolder = when (viewType) {
        // Only this view type gets its own holder class, because its binding is needed again in
        // bind.
        NO_MATCHES -> AdhocNoMatchesViewHolder(ViewAdhocGuestSelectEmptyStateNoMatchesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        SPINNER -> BaseAdhocListItemViewHolder(ProgressBar(parent.context))
        // The padding values are raw pixels, not dp. SEPARATOR and EMPTY both fall to the plain
        // TextView below.
        ATTENDEE -> BaseAdhocListItemViewHolder(CheckedTextView(parent.context).apply { setPadding(24, 24, 24, 24) })
        else -> BaseAdhocListItemViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })
    }

    /**
     * Each cast relies on onCreateViewHolder's choice of view for the type. If a view type is
     * given a different view class, the matching cast here throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseAdhocListItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AdhocGuestSelectItem.Empty_NoMatches -> (holder as AdhocNoMatchesViewHolder).bind(item)
            is AdhocGuestSelectItem.AlphabetSeparator -> (holder.itemView as TextView).text = item.text
            AdhocGuestSelectItem.Empty -> (holder.itemView as TextView).setText(R.string.no_attendees)
            is AdhocGuestSelectItem.AttendeeItem -> (holder.itemView as CheckedTextView).apply {
                // Empty parts are dropped, so an attendee with no company or position shows only
                // the name, on one line.
                text = listOf(item.name, item.companyPosition).filter { it.isNotEmpty() }.joinToString("\n")
                isChecked = item.isSelected
                // The CheckedTextView does not toggle itself. The check mark changes only when a
                // new list arrives with isSelected flipped: areContentsTheSame then reports a
                // change and this row is bound again.
                setOnClickListener { if (item.isSelected) item.onDeselect() else item.onSelect() }
            }
            // The spinner row has no data to bind.
            AdhocGuestSelectItem.PagingSpinner -> Unit
        }
    }

    private object Callback : DiffUtil.ItemCallback<AdhocGuestSelectItem>() {
        /**
         * Data-class equality would include the onSelect and onDeselect lambdas, and freshly built
         * lambdas never compare equal. For that reason, attendee rows are compared field by field,
         * leaving the callbacks out. Every other row type uses plain equality, so
         * Empty_NoMatches("ab") and Empty_NoMatches("abc") count as different items.
         */
        override fun areItemsTheSame(oldItem: AdhocGuestSelectItem, newItem: AdhocGuestSelectItem) =
            if (oldItem is AdhocGuestSelectItem.AttendeeItem && newItem is AdhocGuestSelectItem.AttendeeItem)
                oldItem.attendee.accountId == newItem.attendee.accountId
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: AdhocGuestSelectItem, newItem: AdhocGuestSelectItem) =
            if (oldItem is AdhocGuestSelectItem.AttendeeItem && newItem is AdhocGuestSelectItem.AttendeeItem)
                /**
                 * name and companyPosition are not compared. A row is rebound only when the
                 * attendee or its selection differs.
                 */
                oldItem.attendee == newItem.attendee && oldItem.isSelected == newItem.isSelected
            else oldItem == newItem
    }

    /**
     * These values only need to be distinct from each other. RecyclerView uses them to keep
     * separate holder pools.
     */
    private companion object {
        const val ATTENDEE = 0
        const val SEPARATOR = 1
        const val NO_MATCHES = 2
        const val EMPTY = 3
        const val SPINNER = 4
    }
}
