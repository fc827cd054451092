/*
 * Drives the login screen: email, password, validation error, loading flag and login outcome live
 * in one StateFlow, while navigation, keyboard and error messages go out as one-off events on a
 * SharedFlow. Route arguments from the SavedStateHandle pick the analytics flow and prefill an
 * invited email. The email is checked on focus loss, while an error is shown, and again on submit
 * before the login use case runs. Success is kept as a status until onNavigatedToNextStep clears
 * it, and failure ends loading and emits a message.
 */
package com.sydato.android.auth.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.auth.data.LoginErrorResponse
import com.sydato.android.auth.domain.GetIsEmailValidUseCase
import com.sydato.android.auth.domain.LoginUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.android.registration.SignUpMetrics
import com.sydato.models.User
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    internal val getIsEmailValidUseCase: GetIsEmailValidUseCase,
    internal val signUpMetrics: SignUpMetrics,
    internal val accountManager: AccountManager,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext internal val context: Context,
) : ViewModel() {
    private val args = savedStateHandle.toRoute<AuthRoute.AuthLanding>()
    internal val analyticsContext = args.analyticsContext
    /**
     * A null inviteEmail marks a plain login (EXISTING_ACCOUNT); any invite email switches the
     * metrics to INVITE.
     */
    internal val analyticsFlowType = if (args.inviteEmail == null) SignUpMetrics.SignUpFlow.EXISTING_ACCOUNT else SignUpMetrics.SignUpFlow.INVITE
    /**
     * An invited user starts with the email field already filled; otherwise it starts empty.
     */
    internal val _uiState = MutableStateFlow(
        value = LoginUiState(
            email = args.inviteEmail ?: "",
            shouldUseOutlinedLoginButton = accountManager.isNonGatedSSOClient,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * No replay and no buffer, so emit waits for active collectors, and an event sent while
     * nothing collects is dropped, not kept for later.
     */
    internal val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    init {
        signUpMetrics.onFlowInitiated(analyticsFlowType)
    }

    fun onEmailUpdated(email: String) {
        viewModelScope.launch {
            // Only re-validate while an error is already being shown
            if (uiState.value.emailErrorDescription == null) {
                _uiState.value = uiState.value.copy(email = email, emailErrorDescription = null)
            } else {
                // The validator returns a string resource id for an invalid email and null for a
                // valid one, so a corrected email clears the error here.
                val newErrorDescription = getIsEmailValidUseCase(email)?.let(context::getString)
                _uiState.value = uiState.value.copy(email = email, emailErrorDescription = newErrorDescription)
            }
        }
    }

    fun onEmailFocusChanged(hasFocus: Boolean) {
        viewModelScope.launch {
            // Validate the email once the field loses focus
            if (!hasFocus) {
                val newErrorDescription = getIsEmailValidUseCase(uiState.value.email)?.let(context::getString)
                _uiState.value = uiState.value.copy(emailErrorDescription = newErrorDescription)
            }
        }
    }

    fun onPasswordUpdated(password: String) {
        _uiState.value = uiState.value.copy(password = password)
    }

    /**
     * The submission metric fires first, so it is counted even when the email check below stops
     * the login.
     */
    fun onLoginClicked() {
        sendLoginStartedAnalytics()
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.HideKeyboard)
            _uiState.value = uiState.value.copy(isLoading = true)

            // This check is repeated here because the field may never have lost focus, so no error
            // was computed yet. An invalid email ends loading and shows the error as a one-off
            // event instead of under the field.
            getIsEmailValidUseCase(uiState.value.email)?.let {
                _uiState.value = uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(context.getString(it)))
                return@launch
            }

            loginUseCase(
                email = uiState.value.email,
                password = uiState.value.password,
            ).onSuccess {
                // Success ends loading and hands the answer on to the step it asks for.
                _uiState.value = uiState.value.copy(isLoading = false)
                // The outcome is state, not an event, so it survives recollection. The route, the
                // follow-up steps derived from loginData, and the jwt and user are carried along;
                // jwt and user are null when loginData is.
                _uiState.value = uiState.value.copy(loginStatus = LoginStatus.NavigatingToNextStep(args, FollowUpSteps.of(it.loginData), it.loginData?.jwt, it.loginData?.user))
            }.onError {
                // The error path launches its own coroutine, so this returns before loading is
                // cleared.
                handleNetworkError(it)
            }
        }
    }

    fun onResetPasswordClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                value = OneOffEvent.NavigateToResetPassword(
                    authRoute = AuthRoute.ResetPassword(
                        email = uiState.value.email,
                    )
                )
            )
        }
    }

    fun onEmailMagicLinkButtonClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.NavigateToSendEmailMagicLink(
                    AuthRoute.EmailMagicLink(uiState.value.email)
                )
            )
        }
    }

    private fun sendLoginStartedAnalytics() {
        signUpMetrics.onCredentialsSubmitted(analyticsFlowType)
    }

    /**
     * Every error response ends loading and shows why the login failed.
     */
    internal fun handleNetworkError(body: LoginErrorResponse) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(isLoading = false)
            // The response names the message as a resource id, which is resolved against the
            // application context.
            _oneOffEvent.emit(OneOffEvent.Error(context.getString(body.loginErrorMessageResId)))
        }
    }

    data class LoginUiState(
        val email: String = "",
        val emailErrorDescription: String? = null,
        val password: String = "",
        val shouldUseOutlinedLoginButton: Boolean = false,
        val isLoading: Boolean = false,
        val loginStatus: LoginStatus = LoginStatus.LoginInProgress,
    )
    /**
     * Moves the status back to LoginInProgress so a finished navigation is not acted on again.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = uiState.value.copy(loginStatus = LoginStatus.LoginInProgress)
    }

    /**
     * LoginInProgress is the default state; NavigatingToNextStep carries everything the next
     * screen needs.
     */
    sealed class LoginStatus {
        data class NavigatingToNextStep(
            val currentRoute: AuthRoute,
            val followupSteps: FollowUpSteps,
            val jwt: String?,
            val user: User?,
        ) : LoginStatus()
        object LoginInProgress : LoginStatus()
    }

    sealed class OneOffEvent {
        data class NavigateToResetPassword(val authRoute: AuthRoute.ResetPassword) : OneOffEvent()
        data class NavigateToSendEmailMagicLink(val authRoute: AuthRoute.EmailMagicLink) : OneOffEvent()
        data class Error(val errorMsg: String) : OneOffEvent()
        data object HideKeyboard : OneOffEvent()
    }
}
