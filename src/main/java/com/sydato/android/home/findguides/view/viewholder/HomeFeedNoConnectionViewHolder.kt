/*
 * Holds the no-connection card, which is static and needs no binding.
 */
package com.sydato.android.home.findguides.view.viewholder

import com.sydato.android.databinding.HomeFeedNoConnectionBinding

class HomeFeedNoConnectionViewHolder(binding: HomeFeedNoConnectionBinding) : BaseHomeFeedItemViewHolder(binding.root)
