package com.sydato.android.home.findguides.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one home feed card.
 */
abstract class BaseHomeFeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
