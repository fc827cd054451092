/*
 * Shows one selectable group as a list row: it inflates its own layout into this frame at
 * construction, and each bind writes the group's name into the single text view, so rebinding a
 * recycled row replaces the previous label.
 */
package com.sydato.android.admin.guideinvite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.databinding.ViewAdminGroupSelectItemBinding
import com.sydato.bindableadapter.Bindable
import com.sydato.ui.themeable.ChameleonGBFrameLayout

@StabilityInferred(parameters = 0)
class AdminGroupSelectItemView(
    context: Context,
    attrs: AttributeSet
) : ChameleonGBFrameLayout(context, attrs), Bindable<AdminInviteGroup> {

    private val binding: ViewAdminGroupSelectItemBinding =
        ViewAdminGroupSelectItemBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Called by the list adapter for each row it binds; only the name is displayed, and any other
     * group data is ignored.
     */
    override fun bindObject(group: AdminInviteGroup) {
        binding.text.setText(group.name)
    }
}
