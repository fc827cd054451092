package com.sydato.android.schedule.details.fragment

import com.sydato.android.app.fragment.ScheduleConflictDialog

/**
 * A conflict with a session the organizer placed can't be resolved here: both buttons only close
 * the dialog.
 */
class PresetConflictDialogListener(private val dialog: ScheduleConflictDialog) : ScheduleConflictDialog.Listener {

    override fun onPositive() {
        dialog.dismiss()
    }

    override fun onNegative() {
        dialog.dismiss()
    }
}
