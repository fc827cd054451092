package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the guest picker's list.
 */
open class BaseAdhocListItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
