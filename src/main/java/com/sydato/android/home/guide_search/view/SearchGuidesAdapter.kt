/*
 * Adapter for guide search results. Setting guides redraws the whole list. Each row shows the
 * guide's name and icon, a date range or else a location as its subtitle, and a checkmark when the
 * guide is already in the local GuideSet. Tapping a row passes its guide to the callback given at
 * construction.
 */
package com.sydato.android.home.guide_search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.SearchGuideItemBinding
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide

/**
 * Guides found by a search; a guide already downloaded carries the checkmark.
 */
class SearchGuidesAdapter(private val onGuideClicked: (HomeGuide) -> Unit) : RecyclerView.Adapter<SearchGuidesAdapter.Holder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so every row is rebound, even when only one
     * changed.
     */
    var guides: List<HomeGuide> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = guides.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SearchGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(guides[position])

    inner class Holder(private val binding: SearchGuideItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(guide: HomeGuide) {
            binding.title.text = guide.name
            binding.guideImage.setImageSet(guide.iconRaw ?: guide.icon)
            // When the guide has a date, the date range replaces the location.
            val subtitle = if (guide.hasDate()) guide.getDateRangeFormatted(itemView.context) else guide.getLocationString()
            binding.subtitle.text = subtitle
            // An empty subtitle is removed from the layout rather than left as a blank line.
            binding.subtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            // The shared row layout also has a subtitle icon, a space container and a progress
            // bar, all hidden in search results.
            binding.subtitleIcon.visibility = View.GONE
            binding.spaceContainer.visibility = View.GONE
            binding.downloadProgress.visibility = View.GONE
            // Visible exactly when GuideSet has an entry for this product identifier.
            binding.checkmarkView.visibility = if (GuideSet.get()[guide.productIdentifier] != null) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onGuideClicked(guide) }
        }
    }
}
