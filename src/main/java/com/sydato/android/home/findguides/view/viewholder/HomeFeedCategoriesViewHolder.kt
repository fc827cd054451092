/*
 * Binds the categories card: a header that opens the full category list, and a nested list of the
 * space's categories that reports taps to the item.
 */
package com.sydato.android.home.findguides.view.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.HomeFeedCategoriesBinding
import com.sydato.android.home.category.CategoryAdapter
import com.sydato.android.home.findguides.model.HomeFeedUIItem

class HomeFeedCategoriesViewHolder(
    private val binding: HomeFeedCategoriesBinding
) : BaseHomeFeedItemViewHolder(binding.root) {

    fun bind(item: HomeFeedUIItem.CategoriesItem) {
        binding.cardHeader.setText(R.string.home_categories)
        binding.cardHeader.setOnClickListener { item.onHeaderClicked.invoke() }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        // A new layout manager and CategoryAdapter are set on every bind, so a recycled holder
        // shows the categories of its current item.
        binding.recyclerView.adapter = CategoryAdapter(item.categories, item.onClicked)
    }
}
