/*
 * Receives the session details view model's one-off events and passes each one to a single
 * fragment method or platform call, covering rating dialogs, adhoc edit and delete, check-in
 * results, profile, guest and schedule navigation, finishing and error toasts. Fields carried by
 * an event are passed on unchanged, and the collector keeps no state of its own between events.
 */
package com.sydato.android.schedule.details.fragment

import com.sydato.android.schedule.details.vm.SessionDetailsViewModel.OneOffEvent
import com.sydato.util.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the details view model's one-off events into dialogs, navigation and messages.
 */
class OneOffEventCollector(private val fragment: SessionDetailsFragment) : FlowCollector<OneOffEvent> {

    override suspend fun emit(value: OneOffEvent) {
        when (value) {
            is OneOffEvent.ShowRatingsDialog -> fragment.showRateDialog(value.currentUserRating, value.totalRating)
            OneOffEvent.HideRatingsDialog -> fragment.hideRateDialog()
            is OneOffEvent.ShowConfirmDeleteAdhocSessionDialog -> fragment.showConfirmDeleteAdhocSessionDialog(value.onConfirm)
            is OneOffEvent.NavigateToEditAdhocSessionActivity -> fragment.navigateToEditAdhocSessionActivity(value)
            // activity is nullable here, so a finish event that arrives after the fragment has
            // left its activity does nothing.
            OneOffEvent.FinishActivity -> fragment.activity?.finish()
            is OneOffEvent.ShowCheckInResultDialog -> fragment.openCheckInResultDialog(value)
            is OneOffEvent.Error -> ToastUtil.showToastBottom(fragment.requireContext(), value.errorMessageResId)
            is OneOffEvent.NavigateToProfilePage -> fragment.navigateToProfilePage(value)
            is OneOffEvent.NavigateToViewAllGuestsAScreen -> fragment.navigateToViewAllGuestsScreen(value)
            is OneOffEvent.NavigateToScheduleActivity -> fragment.navigateToScheduleActivity(value.track)
        }
    }
}
