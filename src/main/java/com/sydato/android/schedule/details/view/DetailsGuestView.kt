package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewDetailsGuestBinding

/**
 * Guests of a meeting on its details screen, with a "view all" row.
 */
class DetailsGuestView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewDetailsGuestBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewAllGuestsClickListener(listener: () -> Unit) {
        binding.viewAllGuestsContainer.setOnClickListener { listener() }
    }
}
