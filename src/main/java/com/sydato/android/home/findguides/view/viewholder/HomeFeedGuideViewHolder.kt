/*
 * Fills a large home card with one guide's name, icon and subtitle, and sends taps on the card to
 * the item's callback with that guide.
 */
package com.sydato.android.home.findguides.view.viewholder

import android.view.View
import com.sydato.android.databinding.LargeHomeCardBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

class HomeFeedGuideViewHolder(
    private val binding: LargeHomeCardBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.GuideItem) {
        val guide = item.guide
        binding.title.text = guide.name
        binding.guideImage.setImageSet(guide.iconRaw ?: guide.icon)
        // A guide with a date shows its formatted date range and any other guide shows its
        // location. An empty subtitle is hidden.
        val subtitle = if (guide.hasDate()) guide.getDateRangeFormatted(itemView.context) else guide.getLocationString()
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        // These views are hidden on every bind, which also resets a recycled card.
        binding.subtitleIcon.visibility = View.GONE
        binding.checkmarkView.visibility = View.GONE
        binding.root.setOnClickListener { item.onClicked.invoke(guide) }
    }
}
