/*
 * Binds the sign-in card: a tap on its login button runs the item's callback, which
 * FindGuidesFragment sets to open sign-in.
 */
package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedLoginBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem

/** The sign-in card: its button leads to sign-in. */
class HomeFeedLoginViewHolder(
    private val binding: HomeFeedLoginBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.LoginItem) {
        binding.loginButton.setOnClickListener { item.onClicked.invoke() }
    }
}
