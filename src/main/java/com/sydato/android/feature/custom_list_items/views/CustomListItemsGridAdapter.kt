/*
 * Shows each CustomListItemUiState as a grid card or a limited-content message. getItemViewType
 * passes the item's viewTypeId to RecyclerView, and onCreateViewHolder maps that id to a holder
 * type. onBindViewHolder then casts the item to the subtype that holder expects, so each item's
 * viewTypeId has to agree with its subtype.
 */
package com.sydato.android.feature.custom_list_items.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.sydato.android.databinding.CustomListItemsCardBinding
import com.sydato.android.databinding.ViewCustomListItemLimitedContentBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.custom_list_items.views.viewholder.BaseCustomListItemViewHolder
import com.sydato.android.feature.custom_list_items.views.viewholder.CustomListItemCardViewHolder
import com.sydato.android.feature.custom_list_items.views.viewholder.CustomListItemLimitedContentViewHolder

@StabilityInferred(parameters = 0)
class CustomListItemsGridAdapter : CustomListItemsAdapter() {
    override fun getItemViewType(position: Int): Int {
        // A null item at this position throws IllegalStateException instead of returning a view
        // type.
        return getItem(position)?.viewTypeId ?: error("Item at position $position is null")
    }

    override fun onBindViewHolder(holder: BaseCustomListItemViewHolder, position: Int) {
        val customListItem = getItem(position)
        // The holder class decides the cast. An item whose subtype does not match the holder built
        // for its view type fails at the cast, and so does a null item.
        if (holder is CustomListItemCardViewHolder) {
            holder.bind(customListItem as CustomListItemUiState.CustomListItem)
        } else if (holder is CustomListItemLimitedContentViewHolder) {
            holder.bind(customListItem as CustomListItemUiState.LimitedContentMessage)
        } else {
            error("Unknown view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCustomListItemViewHolder {
        // 1: list item card, 2: limited content message
        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView adds the view to the parent itself.
                val binding = CustomListItemsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomListItemCardViewHolder(binding)
            }
            2 -> {
                val binding = ViewCustomListItemLimitedContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomListItemLimitedContentViewHolder(binding)
            }
            else -> error("Unknown view type $viewType")
        }
    }
}
