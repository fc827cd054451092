/*
 * A RecyclerView adapter that shows each guide menu item's name in a single-line platform list
 * row. The tapped item goes to the callback given at construction.
 */
package com.sydato.android.feature.container.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.persistence.guide.GuideMenuItem

/**
 * The open guide's menu in the drawer, one row per menu item.
 */
class ContainerMenuAdapter(private val onItemClicked: (GuideMenuItem) -> Unit) : RecyclerView.Adapter<ContainerMenuAdapter.Holder>() {

    /**
     * Assigning a new list redraws every row, because notifyDataSetChanged reports no per-item
     * changes.
     */
    var items: List<GuideMenuItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // The listener is reset on each bind, so a recycled row reports the item it now shows.
        holder.text.setOnClickListener { onItemClicked(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
