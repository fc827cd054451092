/*
 * Applies each registration UI state to the details layout by binding the fragment's current view.
 * A state that arrives when there is no view is dropped.
 */
package com.sydato.android.schedule.details.fragment

import androidx.core.view.isVisible
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the registration footer, the remaining spots and the reminder's text.
 */
class RegistrationUiStateCollector(
    private val fragment: SessionDetailsFragment,
) : FlowCollector<SessionRegistrationAndAlarmViewModel.UiState> {

    override suspend fun emit(value: SessionRegistrationAndAlarmViewModel.UiState) {
        val view = fragment.view ?: return
        with(FragmentSessionDetailsBinding.bind(view)) {
            // A null footer only hides the footer; its last content stays because update runs only
            // for a non-null footer.
            registrationFooter.isVisible = value.footer != null
            value.footer?.let { registrationFooter.update(it) }
            spotsRemainingPill.isVisible = value.spotsRemainingText != null
            spotsRemainingPill.text = value.spotsRemainingText
            alarmView.isVisible = value.isAlarmSet
            alarmView.text = value.alarmText
            // The shared container is visible when either the spots pill or the alarm view is
            // visible, and hides only when both are hidden.
            spotsAndAlarmContainer.isVisible = value.spotsRemainingText != null || value.isAlarmSet
        }
    }
}
