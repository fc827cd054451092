/*
 * Receives the registration view model's one-off events and passes each one to a fragment dialog
 * or request. These cover conflicts found on register, waitlist prompts, notices that registration
 * is closed or not yet open, success and alarm-reminder prompts, unregister confirmations, the
 * exact-alarm permission request and error toasts. Session ids, conflicting events and start times
 * carried by an event are passed on unchanged. The object events carry no data and call their
 * method with no arguments.
 */
package com.sydato.android.schedule.details.fragment

import com.sydato.android.schedule.details.vm.BaseRegistrationViewModel.OneOffEvent
import com.sydato.util.ToastUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the registration view model's one-off events into the fragment's dialogs.
 */
class RegistrationOneOffEventCollector(private val fragment: SessionDetailsFragment) : FlowCollector<OneOffEvent> {

    override suspend fun emit(value: OneOffEvent) {
        // The register-conflict event is passed whole, because ConflictsDialogListener hands it
        // back to the view model when the user confirms. The other conflict events pass only the
        // session id and the conflicting event.
        when (value) {
            is OneOffEvent.ShowConflictDialogOnRegister -> fragment.showConflictsDialog(value)
            is OneOffEvent.ShowPresetConflictDialog -> fragment.showPresetConflictDialog(value.conflictingEvent)
            is OneOffEvent.ShowRegistrationConflictDialog ->
                fragment.showRegistrationConflictDialog(value.sessionId, value.conflictingEvent)
            is OneOffEvent.ShowWaitlistConflictDialog -> fragment.showWaitlistConflictDialog(value.sessionId, value.conflictingEvent)
            is OneOffEvent.ShowWantToWaitlistDialog -> fragment.showWantToWaitlistDialog(value.sessionId)
            OneOffEvent.ShowBummerDialog -> fragment.showBummerDialog()
            OneOffEvent.ShowWaitlistConfirmationDialog -> fragment.showWaitlistConfirmationDialog()
            OneOffEvent.ShowRegistrationClosedDialog -> fragment.showRegistrationClosedDialog()
            is OneOffEvent.ShowRegistrationNotOpenDialog -> fragment.showRegistrationNotOpenDialog(value.startDate, value.startTime)
            is OneOffEvent.ShowRegisteredForLimitedSessionSuccessfulDialog ->
                fragment.showRegisteredForLimitedSessionSuccessfulDialog(value.guideEventId, value.registeredSession, value.startDateTime)
            is OneOffEvent.ShowSetAlarmReminderForNewlyRegisteredSessionDialog ->
                fragment.showSetAlarmReminderForNewlyRegisteredSessionDialog(value.guideEventId, value.startDateTime, value.registeredSession)
            is OneOffEvent.ShowSetAlarmReminderForUnlimitedDialog ->
                fragment.showSetAlarmReminderForUnlimitedDialog(value.sessionId, value.startLocalDateTime)
            is OneOffEvent.ShowSetAdhocAlarmReminderDialog -> fragment.showSetAdhocAlarmReminderDialog(value.sessionId, value.startDateTime)
            is OneOffEvent.ShowUnregisterFromLimitedDialog -> fragment.showUnregisterFromLimitedDialog(value.sessionId)
            is OneOffEvent.ShowUnregisterFromLimitedWaitlistDialog -> fragment.showUnregisterFromLimitedWaitlistDialog(value.sessionId)
            OneOffEvent.RequestScheduleExactAlarmPermission -> fragment.requestScheduleExactAlarmPermission()
            is OneOffEvent.Error -> ToastUtil.showToastBottom(fragment.requireContext(), value.errorMessageResId)
        }
    }
}
