package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedSearchBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

class HomeFeedSearchViewHolder(
    private val binding: HomeFeedSearchBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.SearchItem) {
        // The box only leads to the search screen; typing happens there.
        binding.searchEditText.isFocusable = false
        binding.searchEditText.setOnClickListener { item.onClicked.invoke() }
    }
}
