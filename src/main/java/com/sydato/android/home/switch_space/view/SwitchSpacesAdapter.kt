/*
 * Binds each stored space to a single-choice row: the row shows the space's name, is checked when
 * its uid equals currentSpaceUid, and a tap passes that space to onSpaceClicked.
 */
package com.sydato.android.home.switch_space.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.persistence.Space

/**
 * The spaces stored on this device, the current one checked.
 */
class SwitchSpacesAdapter(
    private val spaces: List<Space>,
    private val currentSpaceUid: String?,
    private val onSpaceClicked: (Space) -> Unit
) : RecyclerView.Adapter<SwitchSpacesAdapter.Holder>() {

    override fun getItemCount() = spaces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val space = spaces[position]
        holder.text.text = space.name
        holder.text.isChecked = space.uid == currentSpaceUid
        // The listener is set again on every bind, so a recycled row calls back with the space now
        // at its position, not the one it showed before.
        holder.text.setOnClickListener { onSpaceClicked(space) }
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)
}
