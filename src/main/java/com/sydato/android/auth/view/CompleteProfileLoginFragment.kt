/*
 * Drives the complete-profile form: the fields start from CompleteProfileLoginViewModel's current
 * state, and each later edit, avatar choice and submit is passed to it. An avatar is chosen in two
 * steps, first the system photo picker and then CropProfileImageActivity, and only the cropped
 * file reaches the view model. While the view is started, the submit button follows the loading
 * state and the avatar image follows the chosen file or the account's avatar URL. Error events are
 * shown as toasts.
 */
package com.sydato.android.auth.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.R
import com.sydato.android.auth.vm.CompleteProfileLoginViewModel
import com.sydato.android.databinding.ActivityCreateUserBinding
import com.sydato.android.feature.edit_settings.view.CropProfileImageActivity
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.FileUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The complete-profile step (AuthRoute.CompleteProfile) on the create-user form: avatar (picked and
 * cropped as in the settings), name, company, position and, where asked, a new password.
 */
@AndroidEntryPoint
class CompleteProfileLoginFragment : Hilt_CompleteProfileLoginFragment() {

    private var binding: ActivityCreateUserBinding? = null

    private val viewModel: CompleteProfileLoginViewModel by viewModels()

    /**
     * Registered as a field, during the fragment's construction, because activity-result launchers
     * must be registered before the fragment is created.
     */
    private val cropAvatar = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        // A cancelled crop, or a result without a URI, leaves the avatar as it was.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            viewModel.onAvatarCropped(FileUtils.getFile(requireContext(), uri))
        }
    }

    private val pickAvatar = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            cropAvatar.launch(CropProfileImageActivity.getIntent(requireContext(), uri))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ActivityCreateUserBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val fields = binding.inputFieldsContainer
        // Read once. The fields are filled before their watchers are attached, so filling them
        // does not echo the same values back to the view model.
        val state = viewModel.uiState.value
        binding.subtitle.setText(R.string.auth_complete_profile_subtitle)
        fields.firstName.setText(state.firstName)
        fields.lastName.setText(state.lastName)
        fields.company.setText(state.company)
        fields.position.setText(state.position)
        // The password field shows only when a new password is needed, and this is decided once,
        // when the view is created.
        fields.passwordContainer.visibility = if (state.isPasswordChangeNeeded) View.VISIBLE else View.GONE
        fields.firstName.doAfterTextChanged { viewModel.onFirstNameUpdated(it?.toString().orEmpty()) }
        fields.lastName.doAfterTextChanged { viewModel.onLastNameUpdated(it?.toString().orEmpty()) }
        fields.company.doAfterTextChanged { viewModel.onCompanyUpdated(it?.toString().orEmpty()) }
        fields.position.doAfterTextChanged { viewModel.onPositionUpdated(it?.toString().orEmpty()) }
        fields.password.doAfterTextChanged { viewModel.onPasswordUpdated(it?.toString().orEmpty()) }
        binding.createUserChangeAvatar.setOnClickListener {
            pickAvatar.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // Back leaves the whole sign-in activity, not only this step.
        binding.back.setOnClickListener { requireActivity().finish() }
        binding.submit.setOnClickListener { viewModel.onSubmitClicked(authViewModel.pendingJwt) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        // Disabled while loading, so a second tap cannot submit again.
                        binding.submit.isEnabled = !it.isLoading
                        val avatarFile = it.avatarFile
                        // A freshly cropped file takes precedence over the account's avatar URL;
                        // firstName is passed along in both cases.
                        if (avatarFile != null) {
                            ActionBarUtil.setAvatarFromFile(requireContext(), binding.createUserAvatar, avatarFile, it.firstName)
                        } else {
                            ActionBarUtil.setAvatar(requireContext(), binding.createUserAvatar, it.avatarUrl, it.firstName)
                        }
                    }
                }
                launch {
                    viewModel.oneOffEvent.collect { event ->
                        when (event) {
                            is CompleteProfileLoginViewModel.OneOffEvent.Completed -> authViewModel.onSignInComplete(event.jwt, event.user)
                            is CompleteProfileLoginViewModel.OneOffEvent.Error ->
                                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so that no view is held once it is destroyed; the collectors above stop with
        // the view's lifecycle first.
        binding = null
    }
}
