/*
 * Keeps position 0 for the header and fills the rest with guide cards, or with one empty-state row
 * when guides is empty. Assigning guides redraws every row, and binding turns an adapter position
 * into a guide index by stepping past the header. Header and empty rows hold no data, so binding
 * does nothing for them.
 */
package com.sydato.android.home.myguides.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.LargeHomeCardBinding
import com.sydato.android.databinding.MyGuidesHeaderBinding
import com.sydato.persistence.guideset.guide.Guide

/**
 * The header, then one card per downloaded guide; with no guides, an empty state under the header.
 */
class MyGuidesAdapter(private val onGuideClicked: (Guide) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row, because no diff is computed.
     */
    var guides: List<Guide> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * With 0 guides this is 1 + 1 = 2 rows, the header and the empty state; with 3 guides it is 1
     * + 3 = 4.
     */
    override fun getItemCount() = 1 + if (guides.isEmpty()) 1 else guides.size

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        // Any position after the header shows the empty state when there are no guides, which only
        // happens at position 1 because getItemCount is then 2.
        guides.isEmpty() -> TYPE_EMPTY
        else -> TYPE_GUIDE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> PlainHolder(MyGuidesHeaderBinding.inflate(inflater, parent, false).root)
            // The empty state makes its title view only from a title attribute, so it comes from a layout.
            TYPE_EMPTY -> PlainHolder(inflater.inflate(R.layout.my_guides_empty, parent, false))
            else -> GuideHolder(LargeHomeCardBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GuideHolder) {
            // The header takes position 0, so position 1 shows guides[0] and position 3 shows
            // guides[2].
            holder.bind(guides[position - 1])
        }
    }

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class GuideHolder(private val binding: LargeHomeCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(guide: Guide) {
            binding.title.text = guide.name
            binding.guideImage.setGuide(guide)
            // Subtitle, its icon and the checkmark are hidden on every bind, so no reused card
            // keeps them visible.
            binding.subtitle.visibility = View.GONE
            binding.subtitleIcon.visibility = View.GONE
            binding.checkmarkView.visibility = View.GONE
            // The listener is set again on each bind and holds the guide bound here, so a recycled
            // card reports its new guide.
            binding.root.setOnClickListener { onGuideClicked(guide) }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_EMPTY = 1
        const val TYPE_GUIDE = 2
    }
}
