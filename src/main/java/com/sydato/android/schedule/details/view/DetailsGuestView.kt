package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.ViewDetailsGuestBinding
import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem

/**
 * Guests of a meeting on its details screen, with a "view all" row.
 */
class DetailsGuestView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewDetailsGuestBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /** The guests shown here: the first few, each opening its guest's profile. */
    fun update(guests: List<AdhocGuestDetailsListItem>) {
        val rows = guests.filterIsInstance<AdhocGuestDetailsListItem.Guest>()
        binding.recyclerView.adapter = GuestRowsAdapter { guest -> rows.first { it.guest == guest }.onClick(guest) }
            .also { it.submitList(rows.map { row -> row.guest }) }
    }

    fun setViewAllGuestsClickListener(listener: () -> Unit) {
        binding.viewAllGuestsContainer.setOnClickListener { listener() }
    }
}
