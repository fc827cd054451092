/*
 * A ListAdapter: DiffUtil matches rows by key, then compares all fields to decide whether a row is
 * redrawn. The generic item is only carried along and handed back to onClick on a tap.
 */
package com.sydato.android.feature.people

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R

/**
 * A list of two-line rows (a title, bold when [TextRow.isBold], and a subtitle), each telling
 * [onClick] when tapped: the inbox's messages, the chat's conversations and messages, the alerts.
 */
class TextRowAdapter<T>(private val onClick: (T) -> Unit) :
    ListAdapter<TextRowAdapter.TextRow<T>, TextRowAdapter.Holder>(Diff()) {

    /**
     * key must be unique within a list for DiffUtil to match rows correctly.
     */
    data class TextRow<T>(val key: String, val title: String, val subtitle: String?, val isBold: Boolean, val item: T)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rowTitle)
        val subtitle: TextView = view.findViewById(R.id.rowSubtitle)
    }

    private class Diff<T> : DiffUtil.ItemCallback<TextRow<T>>() {
        /**
         * The same key means the same row, so moves and changes can be animated.
         */
        override fun areItemsTheSame(oldItem: TextRow<T>, newItem: TextRow<T>) = oldItem.key == newItem.key
        /**
         * Data class equality covers all five fields, item included, so a changed item counts as
         * changed content.
         */
        override fun areContentsTheSame(oldItem: TextRow<T>, newItem: TextRow<T>) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        holder.title.text = row.title
        // Set both ways because a recycled row keeps its old typeface.
        holder.title.setTypeface(null, if (row.isBold) Typeface.BOLD else Typeface.NORMAL)
        holder.subtitle.text = row.subtitle
        // Hidden when the subtitle is null or empty.
        holder.subtitle.visibility = if (row.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Reset on each bind so a recycled holder reports its current row.
        holder.itemView.setOnClickListener { onClick(row.item) }
    }
}
