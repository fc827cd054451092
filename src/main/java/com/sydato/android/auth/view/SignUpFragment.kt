/*
 * Renders the sign-up form from the view model's state and sends every edit, focus change,
 * checkbox toggle and click back to it. Two collectors run while the view is STARTED. One redraws
 * from uiState, including the step that hands a created account to continueSignIn. The other
 * handles one-off events: errors, hiding the keyboard and opening the terms.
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
import com.sydato.android.R
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.vm.SignUpViewModel
import com.sydato.android.databinding.FragmentSignupBinding
import com.sydato.android.registration.getTermsOfServiceUrl
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The sign-up tab: email, password with its rules ticked off as typed, the EULA box and its terms
 * link. A created account goes on to complete its profile.
 */
@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; render returns early when it is null.
     */
    private var binding: FragmentSignupBinding? = null

    private val viewModel: SignUpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSignupBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.emailTextInput.doAfterTextChanged { viewModel.onEmailUpdated(it?.toString().orEmpty()) }
        binding.emailTextInput.setOnFocusChangeListener { _, hasFocus -> viewModel.onEmailFocusChanged(hasFocus) }
        binding.passwordTextInput.doAfterTextChanged { viewModel.onPasswordUpdated(it?.toString().orEmpty()) }
        binding.eulaCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.onEulaChecked(isChecked) }
        binding.eulaLink.setOnClickListener { viewModel.onWebViewClicked() }
        binding.signupButton.setOnClickListener { viewModel.onSignUpClicked() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate coroutines, since each collect suspends until its flow ends.
                launch { viewModel.uiState.collect(::render) }
                launch { viewModel.oneOffEvent.collect(::onEvent) }
            }
        }
    }

    /**
     * Applies the whole state each time, so calling it again with the same state leaves the views
     * as they were; the navigation step below is the one exception.
     */
    private fun render(state: SignUpViewModel.SignUpUiState) {
        val binding = binding ?: return
        binding.emailTextContainer.error = state.emailErrorDescription
        // Each password rule has its own checkmark, and the state gives the drawable resource for
        // each one.
        binding.uppercaseLowercaseCheckmark.setImageResource(state.passwordUppercaseLowercaseIcon)
        binding.numberSymbolCheckmark.setImageResource(state.passwordNumberSymbolIcon)
        binding.lengthSpaceCheckmark.setImageResource(state.passwordLengthSpaceIcon)
        binding.signupButton.isEnabled = !state.isLoading
        val status = state.signUpStatus
        // Navigation arrives as part of the state, and render runs for every state collected. So
        // the view model is told the step was handled before continueSignIn receives the follow-up
        // steps, JWT and user.
        if (status is SignUpViewModel.SignUpStatus.NavigatingToNextStep) {
            viewModel.onNavigatedToNextStep()
            continueSignIn(status.followUpSteps, status.jwt, status.user)
        }
    }

    private fun onEvent(event: SignUpViewModel.OneOffEvent) {
        when (event) {
            is SignUpViewModel.OneOffEvent.Error -> Toast.makeText(requireContext(), event.errorMessageResId, Toast.LENGTH_LONG).show()
            SignUpViewModel.OneOffEvent.HideKeyboard -> {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard of the window this fragment's view belongs to; 0 passes no
                // flags.
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
            }
            SignUpViewModel.OneOffEvent.NavigateToWebView ->
                WebViewActivity.start(requireContext(), getTermsOfServiceUrl(requireContext()), getString(R.string.TERMS_OF_SERVICE))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
