/*
 * Runs the email and password login screen. Edits, focus changes and clicks go to LoginViewModel.
 * The view is redrawn from its uiState, and one-time events (navigation, errors, hiding the
 * keyboard) come from oneOffEvent. The binding exists only between onCreateView and onDestroyView,
 * so onViewCreated and render return early when it is null. A NavigatingToNextStep status is
 * reported to the view model before sign-in continues.
 */
package com.sydato.android.auth.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydato.android.auth.vm.LoginViewModel
import com.sydato.android.databinding.FragmentLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views after they are destroyed.
     */
    private var binding: FragmentLoginBinding? = null

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before its root is returned, so onViewCreated finds it set.
        return FragmentLoginBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.emailTextInput.doAfterTextChanged { viewModel.onEmailUpdated(it?.toString().orEmpty()) }
        binding.emailTextInput.setOnFocusChangeListener { _, hasFocus -> viewModel.onEmailFocusChanged(hasFocus) }
        binding.passwordTextInput.doAfterTextChanged { viewModel.onPasswordUpdated(it?.toString().orEmpty()) }
        binding.loginButton.setOnClickListener { viewModel.onLoginClicked() }
        binding.forgotPassword.setOnClickListener { viewModel.onResetPasswordClicked() }
        binding.emailMagicLinkButton.setOnClickListener { viewModel.onEmailMagicLinkButtonClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again when it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::render) }
                launch { viewModel.oneOffEvent.collect(::onEvent) }
            }
        }
    }

    private fun render(state: LoginViewModel.LoginUiState) {
        val binding = binding ?: return
        // The text is replaced only when it differs, because setText fires doAfterTextChanged
        // again and resets the cursor while the user is typing.
        if (binding.emailTextInput.text?.toString() != state.email) {
            binding.emailTextInput.setText(state.email)
        }
        binding.emailTextContainer.error = state.emailErrorDescription
        binding.loginButton.isEnabled = !state.isLoading
        val status = state.loginStatus
        if (status is LoginViewModel.LoginStatus.NavigatingToNextStep) {
            viewModel.onNavigatedToNextStep()
            continueSignIn(status.followupSteps, status.jwt, status.user)
        }
    }

    private fun onEvent(event: LoginViewModel.OneOffEvent) {
        when (event) {
            is LoginViewModel.OneOffEvent.NavigateToResetPassword -> findNavController().navigate(event.authRoute)
            is LoginViewModel.OneOffEvent.NavigateToSendEmailMagicLink -> findNavController().navigate(event.authRoute)
            is LoginViewModel.OneOffEvent.Error -> Toast.makeText(requireContext(), event.errorMsg, Toast.LENGTH_LONG).show()
            // HideKeyboard carries no data, so it is matched by equality rather than with is.
            LoginViewModel.OneOffEvent.HideKeyboard -> {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
