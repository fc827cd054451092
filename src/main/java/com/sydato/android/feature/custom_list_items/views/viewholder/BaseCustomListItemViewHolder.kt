package com.sydato.android.feature.custom_list_items.views.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The common type of the custom list's holders (item rows or cards, and the limited-content
 * message), so one adapter can hold them all.
 */
abstract class BaseCustomListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
