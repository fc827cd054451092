package com.sydato.android.schedule.details.fragment

import androidx.lifecycle.ViewModelProvider
import com.sydato.android.app.fragment.ScheduleConflictDialog
import com.sydato.android.schedule.details.vm.BaseRegistrationViewModel
import com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel

/**
 * Conflicts found before registering: confirming goes on with the registration (through the
 * fragment's registration view model), cancelling only closes the dialog.
 */
class ConflictsDialogListener(
    private val conflictInfo: BaseRegistrationViewModel.OneOffEvent.ShowConflictDialogOnRegister,
    private val fragment: SessionDetailsFragment,
    private val dialog: ScheduleConflictDialog,
) : ScheduleConflictDialog.Listener {

    override fun onPositive() {
        ViewModelProvider(fragment)[SessionRegistrationAndAlarmViewModel::class.java].onConflictDialogConfirmed(conflictInfo)
        dialog.dismiss()
    }

    override fun onNegative() {
        dialog.dismiss()
    }
}
