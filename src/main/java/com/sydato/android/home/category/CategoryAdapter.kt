/*
 * Lists HomeCategory names in the platform's one-line list item, whose root is a single TextView,
 * so the holder keeps that view as its only field. Each bind sets the name and a click listener
 * that captures that row's category, so a recycled row reports the category it now shows.
 */
package com.sydato.android.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Category names, one row each; a tap opens the category. */
class CategoryAdapter(
    private val categories: List<HomeCategory>,
    private val onClicked: (HomeCategory) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.text.text = category.name
        holder.text.setOnClickListener { onClicked(category) }
    }
}
