/*
 * Binds a passphrase feed item by passing taps on its empty-state button to the item's own
 * onClicked callback, so the holder keeps no state.
 */
package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedPassphraseBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

class HomeFeedPassphraseViewHolder(
    private val binding: HomeFeedPassphraseBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.PassphraseItem) {
        binding.passphraseEmptyState.button.setOnClickListener { item.onClicked.invoke() }
    }
}
