/*
 * Shows a prompt to rate, or to change the user's existing rating, plus the average star rating
 * when totals exist.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsRatingBinding
import com.sydato.android.model.Ratings

class OverallRatingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewDetailsRatingBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(currentUserRating: Int?, totalRating: Ratings?) {
        // A null or non-positive user rating counts as unrated. For example, a rating of 3 shows
        // CHANGE_RATING formatted with 3.
        if (currentUserRating != null && currentUserRating > 0) {
            binding.text.text = context.getString(R.string.CHANGE_RATING, currentUserRating)
        } else {
            binding.text.setText(R.string.RATE_THIS)
            // contentDescription is set only in this branch, so the change-rating branch keeps
            // whatever description was set earlier.
            binding.text.contentDescription = context.getString(R.string.RATE_THIS)
        }
        if (totalRating != null) {
            binding.stars.visibility = VISIBLE
            binding.stars.rating = totalRating.averageRating
        } else {
            // The stars are hidden when no totals are given.
            binding.stars.visibility = GONE
        }
    }
}
