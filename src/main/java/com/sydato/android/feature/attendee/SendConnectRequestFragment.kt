/*
 * A form fragment that show adds over android.R.id.content, with the attendee's account id, name
 * and guide id packed into its arguments. On Send it reads the trimmed message and calls
 * AttendeesRepo.sendConnectRequest in the view lifecycle scope. On success it posts REQUEST_KEY
 * with the account id to the parent fragment manager and pops itself off the back stack.
 */
package com.sydato.android.feature.attendee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.models.Connection
import com.sydato.rest.rest.isSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks to connect with an attendee, with an optional message. Shown over its screen; once the
 * request is sent it tells the screen ([REQUEST_KEY]) and closes.
 */
@AndroidEntryPoint
class SendConnectRequestFragment : Hilt_SendConnectRequestFragment() {

    /**
     * Hilt sets this in onAttach through the generated base class, so it is ready by
     * onViewCreated.
     */
    @Inject
    lateinit var attendeesRepo: AttendeesRepo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_send_connect_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.sendConnectTitle).text =
            getString(R.string.SEND_CONNECT_REQUEST_TITLE, args.getString(ARG_NAME))
        val send = view.findViewById<Button>(R.id.sendConnectSend)
        send.setOnClickListener {
            // Disabling the button first stops a double tap from sending twice while the request
            // runs; only a failure enables it again.
            send.isEnabled = false
            // A blank or whitespace-only message becomes null, not an empty string.
            val message = view.findViewById<EditText>(R.id.sendConnectMessage).text.toString().trim().takeIf { it.isNotEmpty() }
            viewLifecycleOwner.lifecycleScope.launch {
                // The ids are stored as Int in the arguments and widened to Long for the repo.
                val result = attendeesRepo.sendConnectRequest(
                    args.getInt(ARG_ACCOUNT_ID).toLong(), Connection.Method.ATTENDEE_LIST, message, args.getInt(ARG_GUIDE_ID).toLong(),
                )
                if (result.isSuccess()) {
                    // Listeners registered with this key on the same manager, such as the attendee
                    // list's, receive the account id.
                    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ARG_ACCOUNT_ID to args.getInt(ARG_ACCOUNT_ID)))
                    parentFragmentManager.popBackStack()
                } else {
                    send.isEnabled = true
                }
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "sendConnectRequest"
        const val ARG_ACCOUNT_ID = "accountId"
        private const val ARG_NAME = "name"
        private const val ARG_GUIDE_ID = "guideId"

        /** Shows the request form for the attendee over the screen's content. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, accountId: Int, name: String, guideId: Int) {
            // addToBackStack lets Back remove the form, and popBackStack on success undoes this
            // same transaction.
            fragmentManager.beginTransaction()
                .add(android.R.id.content, SendConnectRequestFragment().apply {
                    arguments = bundleOf(ARG_ACCOUNT_ID to accountId, ARG_NAME to name, ARG_GUIDE_ID to guideId)
                })
                .addToBackStack(REQUEST_KEY)
                .commit()
        }
    }
}
