package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedFooterBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

/** The feed's footer: the About footer view, which opens About. */
class HomeFeedFooterViewHolder(
    private val binding: HomeFeedFooterBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.FooterItem) {
        binding.about.setOnClickListener { item.onClicked.invoke() }
    }
}
