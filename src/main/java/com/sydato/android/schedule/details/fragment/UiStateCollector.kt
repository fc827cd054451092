package com.sydato.android.schedule.details.fragment

import androidx.core.view.isVisible
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.schedule.details.model.SessionDetailUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each details state on the fragment's views. A state arriving after the view is gone is
 * dropped.
 */
class UiStateCollector(private val fragment: SessionDetailsFragment) : FlowCollector<SessionDetailUiState> {

    override suspend fun emit(value: SessionDetailUiState) {
        val view = fragment.view ?: return
        with(FragmentSessionDetailsBinding.bind(view)) {
            loading.isVisible = value.isLoading
            detailsDateTime.update(
                value.sessionDateTimeUI,
                value.title,
                value.description,
                value.locationDetails?.name,
                value.isAllDay,
                value.startLocalDateTime,
                value.endLocalDateTime,
            )
            locationView.isVisible = value.locationDetails != null
            value.locationDetails?.let { locationView.update(it) }
            quickInfo.isVisible = value.quickInfo.isNotEmpty()
            quickInfo.setAdapter(value.quickInfo)
            description.isVisible = value.description != null
            value.description?.let { description.update(it, value.guideId) }
            links.isVisible = !value.conferenceLinks.isNullOrEmpty()
            links.update(value.conferenceLinks.orEmpty())
            overallRatingView.isVisible = value.ratingsEnabled && value.ratingUI != null
            value.ratingUI?.let { overallRatingView.update(it.currentUserRating, it.totalRating) }

            // The first track is shown as a tappable chip that opens the schedule filtered to it.
            val track = value.trackUIStates.firstOrNull()
            trackSingle.isVisible = value.showTracks && track != null
            trackSingle.text = track?.name
            trackSingle.setOnClickListener { track?.onClick?.invoke() }

            detailsGuest.isVisible = value.guestList.isNotEmpty()
            meetingInviteFooter.isVisible = value.adhocUiState?.meetingInviteFooterUIState != null
            meetingInviteFooter.update(value.adhocUiState?.meetingInviteFooterUIState)
        }
        fragment.updateDetailsConferenceLink(value)
    }
}
