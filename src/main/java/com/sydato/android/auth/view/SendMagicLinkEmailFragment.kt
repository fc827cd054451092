/*
 * Sends a sign-in link to an entered email address, with no view model. The fragment validates the
 * address and calls the repository in the view's lifecycle scope. It then shows either a sent
 * message naming the address or a toast.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.google.android.material.textfield.TextInputLayout
import com.sydato.android.R
import com.sydato.android.auth.domain.GetIsEmailValidUseCase
import com.sydato.android.repo.AttendanceRepo
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Asks for a sign-in link by email (AuthRoute.EmailMagicLink, from the login form); the link that
 * arrives opens through SignInUriLauncher.
 */
@AndroidEntryPoint
class SendMagicLinkEmailFragment : Hilt_SendMagicLinkEmailFragment() {

    @Inject
    lateinit var attendanceRepo: AttendanceRepo

    @Inject
    lateinit var getIsEmailValidUseCase: GetIsEmailValidUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_send_magic_link_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailContainer = view.findViewById<TextInputLayout>(R.id.magicLinkEmailTextContainer)
        val email = view.findViewById<EditText>(R.id.magicLinkEmailTextInput)
        val send = view.findViewById<Button>(R.id.sendMagicLinkButton)
        val sent = view.findViewById<TextView>(R.id.magicLinkSentMessage)
        // Only on first creation; on recreation the EditText restores what the user typed, which
        // the route's email would otherwise overwrite.
        if (savedInstanceState == null) {
            email.setText(findNavController().currentBackStackEntry?.toRoute<AuthRoute.EmailMagicLink>()?.email)
        }
        send.setOnClickListener {
            val address = email.text.toString().trim()
            // The use case returns a string resource describing what is wrong, or null for a valid
            // address; on an error no request is sent.
            getIsEmailValidUseCase(address)?.let {
                emailContainer.error = getString(it)
                return@setOnClickListener
            }
            emailContainer.error = null
            // Disabled while the request runs so the link is not requested twice; it is re-enabled
            // below after either success or error.
            send.isEnabled = false
            // Tied to the view's lifecycle: if the view is destroyed mid-request, the coroutine is
            // cancelled and the button is not touched.
            viewLifecycleOwner.lifecycleScope.launch {
                // The current space's uid goes with the request; it is null when currentSpace is
                // null.
                attendanceRepo.sendMagicLinkEmail(address, SpacesManager.get().currentSpace?.uid).onSuccess {
                    sent.text = getString(R.string.auth_magic_link_sent, address)
                    sent.visibility = View.VISIBLE
                }.onError {
                    Toast.makeText(requireContext(), R.string.auth_error_magic_link_send_failed, Toast.LENGTH_LONG).show()
                }
                send.isEnabled = true
            }
        }
    }
}
