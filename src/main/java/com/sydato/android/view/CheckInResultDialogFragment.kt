package com.sydato.android.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the result of a self check-in: the attendee's name as title and the server's message.
 */
@AndroidEntryPoint
class CheckInResultDialogFragment : Hilt_CheckInResultDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_NAME))
            .setMessage(args.getString(ARG_CHECK_IN))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val ARG_USER = "user"
        private const val ARG_NAME = "name"
        private const val ARG_CHECK_IN = "checkIn"

        /**
         * @param user avatar url of the attendee, may be null
         * @param name first name of the attendee
         * @param checkIn message of the check-in response
         */
        fun newInstance(user: String?, name: String, checkIn: String): CheckInResultDialogFragment =
            CheckInResultDialogFragment().apply {
                arguments = bundleOf(ARG_USER to user, ARG_NAME to name, ARG_CHECK_IN to checkIn)
            }
    }
}
