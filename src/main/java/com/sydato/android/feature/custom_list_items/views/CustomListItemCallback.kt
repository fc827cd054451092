/*
 * Tells DiffUtil how CustomListItemUiState entries match: list items are keyed by poiId and other
 * entries by viewTypeId, while contents are compared with equals only when both entries are the
 * same subtype.
 */
package com.sydato.android.feature.custom_list_items.views

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState

@StabilityInferred(parameters = 0)
object CustomListItemCallback : DiffUtil.ItemCallback<CustomListItemUiState>() {
    /**
     * Example: two CustomListItem entries with poiId 7 match even if their names differ, and any
     * other pair matches when its viewTypeId values are equal.
     */
    override fun areItemsTheSame(oldItem: CustomListItemUiState, newItem: CustomListItemUiState): Boolean {
        return if (oldItem is CustomListItemUiState.CustomListItem && newItem is CustomListItemUiState.CustomListItem) {
            oldItem.poiId == newItem.poiId
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(oldItem: CustomListItemUiState, newItem: CustomListItemUiState): Boolean {
        if (oldItem is CustomListItemUiState.CustomListItem && newItem is CustomListItemUiState.CustomListItem) {
            return oldItem == newItem
        } else if (oldItem is CustomListItemUiState.LimitedContentMessage && newItem is CustomListItemUiState.LimitedContentMessage) {
            return oldItem == newItem
        }
        return false
    }
}
