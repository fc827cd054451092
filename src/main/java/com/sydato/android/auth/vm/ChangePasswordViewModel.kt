/*
 * Holds the current and new passwords as typed. On save it checks the new one before asking the
 * use case to change it. Results go out as one-off events: PasswordChanged, or an Error carrying a
 * string resource.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.auth.domain.ChangePasswordUserCase
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The change-password page (from the settings): the current password and a new one that meets the
 * sign-up rules.
 */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUserCase,
    @Suppress("unused") private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class ChangePasswordUiState(
        val currentPassword: String = "",
        val newPassword: String = "",
        val isLoading: Boolean = false,
    )

    sealed class OneOffEvent {
        data object PasswordChanged : OneOffEvent()
        data class Error(@StringRes val messageResId: Int) : OneOffEvent()
    }

    private val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    fun onCurrentPasswordUpdated(password: String) {
        _uiState.value = _uiState.value.copy(currentPassword = password)
    }

    fun onNewPasswordUpdated(password: String) {
        _uiState.value = _uiState.value.copy(newPassword = password)
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            // One snapshot feeds both the check and the request, so both see the same passwords.
            val state = _uiState.value
            // A new password that fails the rules stops here, with no loading state and no
            // request.
            if (!changePasswordUseCase.isNewPasswordValid(state.newPassword)) {
                _oneOffEvent.emit(OneOffEvent.Error(R.string.PASSWORD_REQUIREMENTS_WARNING))
                return@launch
            }
            _uiState.value = state.copy(isLoading = true)
            changePasswordUseCase(state.currentPassword, state.newPassword).onSuccess {
                // Copies the current state, not the earlier snapshot, so edits made during the
                // request are kept.
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.PasswordChanged)
            }.onError {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // A network error with code 400 is read as a wrong current password. Every other
                // failure, a 500 for instance, gets the generic login-failed message.
                _oneOffEvent.emit(OneOffEvent.Error(
                    if (it is ApiRequestError.NetworkError && it.code == 400) R.string.auth_error_current_password_wrong
                    else R.string.auth_error_login_failed
                ))
            }
        }
    }
}
