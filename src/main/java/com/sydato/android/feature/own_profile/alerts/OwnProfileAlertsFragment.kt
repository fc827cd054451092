/*
 * Shows the alerts held in the view model's uiState and carries out each NextStep it emits. Two
 * coroutines on the view lifecycle scope collect uiState and nextStep. The first copies each new
 * list into the alerts field, which the adapter reads by position, and then redraws every row. A
 * tap calls viewModel.onAlertClicked, which works out the step in the background and sends it back
 * on nextStep. onPause calls onAlertsLeft, so the read flags change whenever the screen pauses.
 */
package com.sydato.android.feature.own_profile.alerts

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.FragmentProfileAlertsBinding
import com.sydato.android.databinding.ViewAlertItemBinding
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase.NextStep
import com.sydato.android.feature.own_profile.alerts.vm.OwnProfileAlertsViewModel
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.util.DateUtil
import java.util.TimeZone
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OwnProfileAlertsFragment : Hilt_OwnProfileAlertsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var binding: FragmentProfileAlertsBinding? = null
    private val viewModel: OwnProfileAlertsViewModel by viewModels()
    /**
     * Last list taken from uiState; getItemCount and onBindViewHolder read it, so it must be
     * replaced before notifyDataSetChanged runs.
     */
    private var alerts: List<ActivityFeedEvent> = emptyList()

    private inner class Holder(val row: ViewAlertItemBinding) : RecyclerView.ViewHolder(row.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = alerts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val alert = alerts[position]
            holder.row.alertText.text = alert.text
            // Set both ways because a recycled row keeps the typeface of the alert it showed
            // before.
            holder.row.alertText.setTypeface(null, if (alert.isRead) Typeface.NORMAL else Typeface.BOLD)
            // created is parsed as an ISO-8601 timestamp with a T in UTC, then formatted with day,
            // year and time flags; a null created or a failed parse leaves the time text null.
            holder.row.alertTime.text = alert.created?.let {
                DateUtil.iso8601WithT_ToDate(it, TimeZone.getTimeZone("UTC"))
                    ?.let { sent -> DateUtil.formatDateTime(holder.itemView.context, sent, DateUtil.DATE_DAY_YEAR_TIME_FLAGS) }
            }
            // The lambda captures this position's alert, and each rebind replaces it.
            holder.row.root.setOnClickListener { viewModel.onAlertClicked(alert) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the root is returned, so onViewCreated can read it.
        return FragmentProfileAlertsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors below capture this copy; they run on the view lifecycle scope, which is
        // cancelled when the view is destroyed.
        val binding = binding!!
        binding.userProfileAlertsList.layoutManager = LinearLayoutManager(requireContext())
        binding.userProfileAlertsList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The overlay shows only while loading with nothing to show, so cached alerts stay
            // visible during a refresh.
            viewModel.uiState.collect { state ->
                binding.loadingOverlayUserProfileAlertsView.visibility =
                    if (state.isLoading && state.alerts.isEmpty()) View.VISIBLE else View.GONE
                alerts = state.alerts
                // The list is replaced whole and not diffed, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // nextStep has no replay, so a step emitted while no view is collecting is lost.
            viewModel.nextStep.collect { step ->
                when (step) {
                    is NextStep.OpenPostDetails -> PostDetailsActivity.start(requireContext(), step.card, false, null)
                    is NextStep.OpenUri -> UriLauncher.launch(step.uri, requireContext())
                    // An alert with no card and no url does nothing.
                    NextStep.None -> Unit
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including when a tapped alert opens another activity, and
        // marks every alert read.
        viewModel.onAlertsLeft()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
