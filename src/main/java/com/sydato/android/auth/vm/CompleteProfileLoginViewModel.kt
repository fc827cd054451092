/*
 * Collects the profile fields of an account still signing in, prefilled from the CompleteProfile
 * route, and submits them with the pending JWT. Each setter replaces one field of the state. On
 * submit, the state is checked, counted in the sign-up metrics, cleaned up and sent. The outcome
 * leaves as a Completed event with the JWT and user to sign in with, or as an Error.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.CompleteProfileLoginUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.registration.SignUpMetrics
import com.sydato.models.User
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The complete-profile page of a sign-in (new account, invite or server request): name, company,
 * position, avatar and, where asked, a new password. Its answer ends the sign-in.
 */
@HiltViewModel
class CompleteProfileLoginViewModel @Inject constructor(
    private val completeProfileLoginUseCase: CompleteProfileLoginUseCase,
    private val signUpMetrics: SignUpMetrics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The route's arguments are read once from the saved state; they seed the initial state and
     * choose the metrics flow.
     */
    private val args = savedStateHandle.toRoute<AuthRoute.CompleteProfile>()
    /**
     * An invite counts as the INVITE flow; every other route counts as EMAIL.
     */
    private val flow = if (args.isViaInvite) SignUpMetrics.SignUpFlow.INVITE else SignUpMetrics.SignUpFlow.EMAIL

    /**
     * avatarUrl is the picture the account already has; avatarFile is a newly cropped one and is
     * the only avatar sent on submit.
     */
    data class CompleteProfileUiState(
        val firstName: String = "",
        val lastName: String = "",
        val company: String = "",
        val position: String = "",
        val password: String = "",
        val avatarUrl: String? = null,
        val avatarFile: File? = null,
        val isPasswordChangeNeeded: Boolean = false,
        val isLoading: Boolean = false,
    )

    sealed class OneOffEvent {
        data class Completed(val jwt: String?, val user: User?) : OneOffEvent()
        data class Error(@StringRes val messageResId: Int) : OneOffEvent()
    }

    private val _uiState = MutableStateFlow(
        CompleteProfileUiState(
            firstName = args.firstName.orEmpty(),
            lastName = args.lastName.orEmpty(),
            company = args.company.orEmpty(),
            position = args.position.orEmpty(),
            avatarUrl = args.avatarUrl,
            isPasswordChangeNeeded = args.isPasswordChangeNeeded,
        )
    )
    val uiState = _uiState.asStateFlow()

    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    fun onFirstNameUpdated(value: String) { _uiState.value = _uiState.value.copy(firstName = value) }

    fun onLastNameUpdated(value: String) { _uiState.value = _uiState.value.copy(lastName = value) }

    fun onCompanyUpdated(value: String) { _uiState.value = _uiState.value.copy(company = value) }

    fun onPositionUpdated(value: String) { _uiState.value = _uiState.value.copy(position = value) }

    fun onPasswordUpdated(value: String) { _uiState.value = _uiState.value.copy(password = value) }

    fun onAvatarCropped(file: File) { _uiState.value = _uiState.value.copy(avatarFile = file) }

    /** Completes the profile of the account whose sign-in waits (its JWT). */
    fun onSubmitClicked(jwt: String?) {
        viewModelScope.launch {
            val state = _uiState.value
            // The validator returns a string resource naming a problem, or null. On a problem, no
            // metrics are recorded and nothing is sent.
            completeProfileLoginUseCase.validate(state.firstName, state.lastName, state.password, state.isPasswordChangeNeeded)?.let {
                _oneOffEvent.emit(OneOffEvent.Error(it))
                return@launch
            }
            // Counted once validation passes and before the request, so a failed request is still
            // counted.
            signUpMetrics.onCredentialsSubmitted(flow)
            _uiState.value = state.copy(isLoading = true)
            // Names are trimmed, and a blank company or position becomes null: "  " trims to ""
            // and then to null. The password goes only when a change is needed, so with
            // isPasswordChangeNeeded false a typed password is sent as null.
            completeProfileLoginUseCase(
                jwt,
                state.firstName.trim(),
                state.lastName.trim(),
                state.avatarFile,
                state.company.trim().ifEmpty { null },
                state.position.trim().ifEmpty { null },
                state.password.takeIf { state.isPasswordChangeNeeded },
            ).onSuccess {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // The response's JWT takes precedence; when it is null, the JWT passed in is
                // handed on.
                _oneOffEvent.emit(OneOffEvent.Completed(it.jwt ?: jwt, it.user))
            }.onError {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(R.string.auth_error_sign_up_failed))
            }
        }
    }
}
