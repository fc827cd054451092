/*
 * Lets BindableAdapter bind each group row, then attaches a tap handler that passes that row's
 * group to the listener supplied at construction.
 */
package com.sydato.android.admin.guideinvite.adapter

import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectItemView
import com.sydato.bindableadapter.BindableAdapter

/**
 * The groups an admin can pick for an invite; tapping a row selects its group.
 */
class AdminGroupSelectAdapter(
    private val listener: GroupSelectedListener
) : BindableAdapter<AdminInviteGroup, AdminGroupSelectItemView>(R.layout.row_admin_group_select) {

    interface GroupSelectedListener {
        fun groupSelected(item: AdminInviteGroup)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val group = getItemAt(position)
        // The group is read during binding and captured in the handler, so a tap reports the item
        // that was at this position when the row was bound; each rebind replaces the previous
        // handler.
        holder.itemView.setOnClickListener { listener.groupSelected(group) }
    }
}
