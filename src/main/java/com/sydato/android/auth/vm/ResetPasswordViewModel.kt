/*
 * Holds the email field, its error and a loading flag in uiState, and reports each reset attempt's
 * outcome once through oneOffEvent. Editing the email clears its error. A click validates the
 * email, shows loading, calls the reset use case, and then clears loading before emitting
 * EmailSent or Error.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.GetIsEmailValidUseCase
import com.sydato.android.auth.domain.ResetPasswordUseCase
import com.sydato.android.auth.view.AuthRoute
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
 * The reset-password page: the email (from the login form) to send a reset link to.
 */
@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val getIsEmailValidUseCase: GetIsEmailValidUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val args = savedStateHandle.toRoute<AuthRoute.ResetPassword>()

    data class ResetPasswordUiState(
        val email: String = "",
        @StringRes val emailErrorResId: Int? = null,
        val isLoading: Boolean = false,
    )

    sealed class OneOffEvent {
        data object EmailSent : OneOffEvent()
        data class Error(@StringRes val messageResId: Int) : OneOffEvent()
    }

    /**
     * The field is prefilled from the route's email, or empty when the route has none.
     */
    private val _uiState = MutableStateFlow(ResetPasswordUiState(email = args.email.orEmpty()))
    val uiState = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so emit waits for active collectors, and an event emitted
     * while nothing collects is dropped.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    fun onEmailUpdated(email: String) {
        // Each edit clears the previous validation error along with changing the text.
        _uiState.value = _uiState.value.copy(email = email, emailErrorResId = null)
    }

    fun onResetClicked() {
        viewModelScope.launch {
            val email = _uiState.value.email
            // A non-null result is the error message to show. The click then stops before loading
            // starts or a request is made.
            getIsEmailValidUseCase(email)?.let {
                _uiState.value = _uiState.value.copy(emailErrorResId = it)
                return@launch
            }
            _uiState.value = _uiState.value.copy(isLoading = true)
            resetPasswordUseCase(email.trim()).onSuccess {
                // Loading is cleared on both paths before the event is emitted, so the form is
                // usable again even while emit waits.
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.EmailSent)
            }.onError {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(R.string.auth_error_reset_failed))
            }
        }
    }
}
