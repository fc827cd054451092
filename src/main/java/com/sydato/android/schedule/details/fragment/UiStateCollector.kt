/*
 * Renders each SessionDetailUiState onto the details layout, binding the fragment's view again on
 * every emission, and sets the activity title. Most sections take their visibility from whether
 * their data is present, while several content updates run regardless, so hidden views still hold
 * the latest data. Tracks with more than one entry use a private ListAdapter that is created once
 * and then reused. The conference link is handed to the fragment after the bindings.
 */
package com.sydato.android.schedule.details.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.schedule.details.adapter.TrackCallback
import com.sydato.android.schedule.details.model.SessionDetailUiState
import com.sydato.android.schedule.details.model.SessionTrackUIState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each details state on the fragment's views. A state arriving after the view is gone is
 * dropped.
 */
class UiStateCollector(private val fragment: SessionDetailsFragment) : FlowCollector<SessionDetailUiState> {

    override suspend fun emit(value: SessionDetailUiState) {
        val view = fragment.view ?: return
        // The details hold no title view: the session's name is the screen's title.
        value.title?.let { fragment.requireActivity().title = it }
        with(FragmentSessionDetailsBinding.bind(view)) {
            loading.isVisible = value.isLoading
            // The date-time view receives the title, description, location name and all-day flag
            // as well as the preformatted callout, so it is updated on every state.
            detailsDateTime.update(
                value.sessionDateTimeUI,
                value.title,
                value.description,
                value.locationDetails?.locationName,
                value.isAllDay,
                value.startLocalDateTime,
                value.endLocalDateTime,
            )
            locationView.isVisible = value.locationDetails != null
            value.locationDetails?.let { locationView.update(it) }
            quickInfo.isVisible = value.quickInfo.isNotEmpty()
            // The adapter is set even when the quick info list is empty and the view is hidden.
            quickInfo.setAdapter(value.quickInfo)
            description.isVisible = value.description != null
            value.description?.let { description.update(it, value.guideId) }
            // A null link list both hides the links and updates them with an empty list.
            links.isVisible = !value.conferenceLinks.isNullOrEmpty()
            links.update(value.conferenceLinks.orEmpty())
            // The rating view needs both the enabled flag and a rating to show. With ratings
            // disabled, a rating still updates the hidden view.
            overallRatingView.isVisible = value.ratingsEnabled && value.ratingUI != null
            value.ratingUI?.let { overallRatingView.update(it.currentUserRating, it.totalRating) }

            // One track shows as a single chip, several as a horizontal list; each opens the
            // schedule filtered to that track.
            val tracks = value.trackUIStates
            // With showTracks false both track views are hidden, but the chip text or the list is
            // still filled below.
            trackSingle.isVisible = value.showTracks && tracks.size == 1
            tracksList.isVisible = value.showTracks && tracks.size > 1
            if (tracks.size == 1) {
                trackSingle.text = tracks[0].name
                // The listener captures this emission's track, so the chip always opens the most
                // recent single track.
                trackSingle.setOnClickListener { tracks[0].onClick() }
            } else if (tracks.size > 1) {
                // The adapter and its horizontal layout manager are created only on the first
                // multi-track state. Later states submit to the same adapter, so it diffs against
                // the previous list. With no tracks neither branch runs, and the old content stays
                // behind the hidden views.
                val adapter = tracksList.adapter as? TrackListAdapter ?: TrackListAdapter().also {
                    tracksList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                    tracksList.adapter = it
                }
                adapter.submitList(tracks)
            }

            detailsGuest.isVisible = value.guestList.isNotEmpty()
            detailsGuest.update(value.guestList)
            // The footer is updated with null when the session has no adhoc state or no footer
            // state.
            meetingInviteFooter.isVisible = value.adhocUiState?.meetingInviteFooterUIState != null
            meetingInviteFooter.update(value.adhocUiState?.meetingInviteFooterUIState)
        }
        // Runs outside the binding block and receives the whole state.
        fragment.updateDetailsConferenceLink(value)
    }
}

/** The session's tracks as tappable names, diffed by TrackCallback. */
private class TrackListAdapter : ListAdapter<SessionTrackUIState, TrackListAdapter.TrackViewHolder>(TrackCallback) {

    /**
     * Each row is a plain TextView built in code, with no inflated layout or styling.
     */
    class TrackViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TrackViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = getItem(position)
        holder.textView.text = track.name
        /**
         * The listener is set on every bind, so a recycled row calls onClick for the track now at
         * its position and not for the track it showed before.
         */
        holder.textView.setOnClickListener { track.onClick() }
    }
}
