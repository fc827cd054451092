/*
 * Shows the EULA step of sign-in, where the terms link and accept button forward their clicks to
 * EulaAgreementViewModel. Accepting passes along the JWT that continueSignIn left on the host
 * AuthViewModel. While the view is started, the fragment follows the view model's loading state
 * and one-off events: acceptance finishes sign-in on the host, an error shows a toast, and the
 * terms event opens the terms of service in a web view.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.vm.EulaAgreementViewModel
import com.sydato.android.registration.getTermsOfServiceUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The EULA step of a login: the terms open from it; accepting them finishes the sign-in.
 */
@AndroidEntryPoint
class EulaAgreementFragment : Hilt_EulaAgreementFragment() {

    private val viewModel: EulaAgreementViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_eula_agreement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accept = view.findViewById<View>(R.id.eulaAcceptButton)
        view.findViewById<View>(R.id.eulaTermsLink).setOnClickListener { viewModel.onTermsClicked() }
        // pendingJwt can be null, because continueSignIn stores whatever JWT it was given.
        accept.setOnClickListener { viewModel.onAcceptClicked(authViewModel.pendingJwt) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view stops and start again on the next start, so no
            // toast or navigation runs while it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the accept button follows the loading state, and the terms link stays
                // clickable.
                launch { viewModel.isLoading.collect { accept.isEnabled = !it } }
                launch {
                    viewModel.oneOffEvent.collect { event ->
                        when (event) {
                            is EulaAgreementViewModel.OneOffEvent.Accepted -> authViewModel.onSignInComplete(event.jwt, event.user)
                            is EulaAgreementViewModel.OneOffEvent.Error ->
                                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_LONG).show()
                            EulaAgreementViewModel.OneOffEvent.NavigateToTerms ->
                                WebViewActivity.start(requireContext(), getTermsOfServiceUrl(requireContext()), getString(R.string.TERMS_OF_SERVICE))
                        }
                    }
                }
            }
        }
    }
}
