/*
 * Shows the result of checking a sign-in link's token: a progress view while the check runs, and a
 * message when it fails. It collects the view model's status while the view is at least STARTED. A
 * Validated status either ends the sign-in through authViewModel or stores its JWT there and
 * navigates to the next route.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydato.android.R
import com.sydato.android.auth.vm.MagicLinkViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Opened by a sign-in link (SignInUriLauncher): checks its token, then signs in, or completes the
 * profile first; a bad or expired link says so.
 */
@AndroidEntryPoint
class MagicLinkFragment : Hilt_MagicLinkFragment() {

    private val viewModel: MagicLinkViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_magic_link, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.magicLinkProgress)
        val message = view.findViewById<TextView>(R.id.magicLinkMessage)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts anew on each return to
            // it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.status.collect { status ->
                    progress.visibility = if (status is MagicLinkViewModel.MagicLinkStatus.Validating) View.VISIBLE else View.GONE
                    when (status) {
                        is MagicLinkViewModel.MagicLinkStatus.Failed -> message.setText(status.messageResId)
                        is MagicLinkViewModel.MagicLinkStatus.Validated -> {
                            // Reported to the view model before acting, since each return to
                            // STARTED collects status afresh.
                            viewModel.onNavigatedToNextStep()
                            // A null nextRoute means no follow-up step is needed, so the sign-in
                            // ends here. Otherwise the JWT is kept as pendingJwt before
                            // navigating, so the next step can act for that account.
                            if (status.nextRoute == null) {
                                authViewModel.onSignInComplete(status.jwt, status.user)
                            } else {
                                authViewModel.pendingJwt = status.jwt
                                findNavController().navigate(status.nextRoute)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
