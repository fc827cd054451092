package com.sydato.android.feature.custom_list_items.views

import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.custom_list_items.views.viewholder.BaseCustomListItemViewHolder

/**
 * The custom list's items, diffed by [CustomListItemCallback]; rows and grid differ only in their
 * holders.
 */
abstract class CustomListItemsAdapter :
    ListAdapter<CustomListItemUiState, BaseCustomListItemViewHolder>(CustomListItemCallback)
