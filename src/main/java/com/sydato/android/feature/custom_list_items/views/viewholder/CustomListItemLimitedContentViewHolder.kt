/*
 * Holder for the limited-content message entry, keeping no state of its own.
 */
package com.sydato.android.feature.custom_list_items.views.viewholder

import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.databinding.ViewCustomListItemLimitedContentBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState

@StabilityInferred(parameters = 0)
class CustomListItemLimitedContentViewHolder(
    private val binding: ViewCustomListItemLimitedContentBinding
) : BaseCustomListItemViewHolder(binding.root) {

    fun bind(item: CustomListItemUiState.LimitedContentMessage) {
        // Resolves the item's string resource and passes the text to the limitedContent view's
        // setTitle.
        binding.limitedContent.setTitle(binding.root.context.getString(item.titleResId))
    }
}
