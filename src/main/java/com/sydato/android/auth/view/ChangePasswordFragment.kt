/*
 * Lets the signed-in user change the password. Each edit of the two fields is passed to
 * ChangePasswordViewModel, and the save button asks it to submit. The button is disabled while a
 * request is loading. An error event shows its message, and a success event shows a confirmation
 * and finishes the hosting activity.
 */
package com.sydato.android.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.R
import com.sydato.android.auth.vm.ChangePasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Changes the signed-in user's password (from the settings); done, the screen closes.
 */
@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val save = view.findViewById<View>(R.id.changePasswordButton)
        // Null text is sent as an empty string, so the view model gets the field's text after
        // every edit.
        view.findViewById<EditText>(R.id.currentPasswordTextInput).doAfterTextChanged { viewModel.onCurrentPasswordUpdated(it?.toString().orEmpty()) }
        view.findViewById<EditText>(R.id.newPasswordTextInput).doAfterTextChanged { viewModel.onNewPasswordUpdated(it?.toString().orEmpty()) }
        save.setOnClickListener { viewModel.onSaveClicked() }
        // Events are handled only while the view is STARTED, so requireContext and requireActivity
        // find the fragment attached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Disabled while loading, which keeps a second tap from submitting again before
                // the answer arrives.
                launch { viewModel.uiState.collect { save.isEnabled = !it.isLoading } }
                launch {
                    viewModel.oneOffEvent.collect { event ->
                        when (event) {
                            ChangePasswordViewModel.OneOffEvent.PasswordChanged -> {
                                Toast.makeText(requireContext(), R.string.auth_password_changed, Toast.LENGTH_LONG).show()
                                // Closes the whole activity, not just this fragment.
                                requireActivity().finish()
                            }
                            is ChangePasswordViewModel.OneOffEvent.Error ->
                                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }
}
