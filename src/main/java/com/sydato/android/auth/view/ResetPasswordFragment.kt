/*
 * Collects an email address for a password reset and reports the outcome. Typing and clicks go to
 * the view model, which holds the email and the loading state. The fragment renders that state and
 * reacts to one-off events: it pops back after a sent email and shows a toast for an error.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydato.android.R
import com.sydato.android.auth.vm.ResetPasswordViewModel
import com.sydato.android.databinding.FragmentResetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Asks for a password-reset email; once sent, it says so and returns to the login form.
 */
@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment,
     * kept on the back stack, does not hold the destroyed view tree.
     */
    private var binding: FragmentResetPasswordBinding? = null

    private val viewModel: ResetPasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentResetPasswordBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Restores the typed email from the view model. It is set before the text watcher is
        // attached, so this setText does not call back into onEmailUpdated.
        binding.resetPasswordEmailTextInput.setText(viewModel.uiState.value.email)
        binding.resetPasswordEmailTextInput.doAfterTextChanged { viewModel.onEmailUpdated(it?.toString().orEmpty()) }
        binding.resetButton.setOnClickListener { viewModel.onResetClicked() }
        binding.back.setOnClickListener { findNavController().popBackStack() }

        // Two child coroutines, because each collect suspends for as long as its flow runs, and a
        // single coroutine would never reach the second one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        binding.resetPasswordEmailTextContainer.error = state.emailErrorResId?.let(::getString)
                        // The button stays disabled while a request runs, so the request cannot be
                        // sent twice.
                        binding.resetButton.isEnabled = !state.isLoading
                        binding.loadingResetPassword.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.oneOffEvent.collect { event ->
                        when (event) {
                            ResetPasswordViewModel.OneOffEvent.EmailSent -> {
                                Toast.makeText(requireContext(), R.string.auth_reset_email_sent, Toast.LENGTH_LONG).show()
                                findNavController().popBackStack()
                            }
                            is ResetPasswordViewModel.OneOffEvent.Error ->
                                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
