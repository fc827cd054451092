/*
 * Shows the no-matches empty state for the guest search by putting the searched text into a
 * localized message and bolding just that text. The bold span's start is found from where "%s"
 * sits in the raw resource string, before the replacement.
 */
package com.sydato.android.schedule.adhoc.guest_select.view.viewholders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocGuestSelectEmptyStateNoMatchesBinding
import com.sydato.android.schedule.adhoc.guest_select.model.AdhocGuestSelectItem

class AdhocNoMatchesViewHolder(
    private val binding: ViewAdhocGuestSelectEmptyStateNoMatchesBinding
) : BaseAdhocListItemViewHolder(binding.root) {

    fun bind(item: AdhocGuestSelectItem.Empty_NoMatches) {
        val query = item.query
        val noSearchResultsFor = binding.root.resources.getString(R.string.NO_SEARCH_RESULTS_FOR)
        // The resource is expected to hold one "%s" placeholder. For a message like "No results
        // for %s" and query "cafe", startIndex is 15 and the bold span covers 15 to 19.
        val startIndex = noSearchResultsFor.indexOf("%s")

        // Bold the inserted query inside the localized message
        val spannableString = SpannableStringBuilder(noSearchResultsFor.replace("%s", query))
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start becomes bold, but text
        // appended right after the query does not.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + query.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        binding.searchEmptyStateText.text = spannableString
    }
}
