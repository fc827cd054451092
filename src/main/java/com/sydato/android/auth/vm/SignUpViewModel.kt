/*
 * Drives the email sign-up screen. Form state lives in a StateFlow, and email and password are
 * re-checked as the user edits them. On submit, the email, the password format and the EULA box
 * are checked in that order before the sign-up use case is called. Errors, keyboard hiding and
 * opening the web view go through a SharedFlow as one-off events. A successful sign-up is instead
 * stored in the state as a NavigatingToNextStep status, which stays there until
 * onNavigatedToNextStep sets it back to InProgress.
 */
package com.sydato.android.auth.vm

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.GetIsEmailValidUseCase
import com.sydato.android.auth.domain.SignupUseCase
import com.sydato.android.auth.domain.ValidatePasswordOnSubmitResult
import com.sydato.android.auth.domain.ValidatePasswordOnSubmitUseCase
import com.sydato.android.auth.domain.ValidatePasswordUseCase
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
class SignUpViewModel @Inject constructor(
    private val signupUseCase: SignupUseCase,
    private val getIsEmailValidUseCase: GetIsEmailValidUseCase,
    private val validatePasswordOnSubmitUseCase: ValidatePasswordOnSubmitUseCase,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    savedStateHandle: SavedStateHandle,
    signUpMetrics: SignUpMetrics,
    accountManager: AccountManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * Decoded from the saved navigation arguments and passed unchanged as currentRoute when
     * sign-up succeeds.
     */
    private val args = savedStateHandle.toRoute<AuthRoute.AuthLanding>()

    /**
     * All three password-rule icons start unchecked. The button style is read from accountManager
     * once, at construction.
     */
    private val _uiState = MutableStateFlow(
        SignUpUiState(
            passwordUppercaseLowercaseIcon = R.drawable.ic_row_checkbox_unchecked,
            passwordNumberSymbolIcon = R.drawable.ic_row_checkbox_unchecked,
            passwordLengthSpaceIcon = R.drawable.ic_row_checkbox_unchecked,
            shouldUseOutlinedSignUpButton = accountManager.isNonGatedSSOClient
        )
    )

    val uiState = _uiState.asStateFlow()

    /**
     * Has no replay or buffer. With no collector, an emitted event is lost. With collectors, emit
     * suspends until each one receives it.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()

    val oneOffEvent = _oneOffEvent.asSharedFlow()

    /**
     * A null emailErrorDescription means no email error is shown. The three icon fields hold
     * drawable resource ids.
     */
    data class SignUpUiState(
        val email: String = "",
        val emailErrorDescription: String? = null,
        val password: String = "",
        val passwordUppercaseLowercaseIcon: Int = 0,
        val passwordNumberSymbolIcon: Int = 0,
        val passwordLengthSpaceIcon: Int = 0,
        val shouldUseOutlinedSignUpButton: Boolean = false,
        val isLoading: Boolean = false,
        val signUpStatus: SignUpStatus = SignUpStatus.InProgress,
        val isEulaChecked: Boolean = false,
    )

    sealed class OneOffEvent {
        data class Error(@StringRes val errorMessageResId: Int) : OneOffEvent()

        data object HideKeyboard : OneOffEvent()

        data object NavigateToWebView : OneOffEvent()
    }

    sealed class SignUpStatus {
        object InProgress : SignUpStatus()

        data class NavigatingToNextStep(
            val jwt: String?,
            val user: User?,
            val currentRoute: AuthRoute,
            val followUpSteps: FollowUpSteps,
        ) : SignUpStatus()
    }

    /**
     * Runs once per ViewModel instance, so the flow start is recorded once per screen instance.
     */
    init {
        signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.EMAIL)
    }

    fun onEmailUpdated(email: String) {
        viewModelScope.launch {
            val emailErrorDescription: String? = if (_uiState.value.emailErrorDescription != null) {
                getIsEmailValidUseCase(email)?.let {
                    context.getString(it)
                }
            } else {
                null
            }
            _uiState.value = _uiState.value.copy(
                email = email,
                emailErrorDescription = emailErrorDescription,
            )
        }
    }

    /**
     * Gaining focus hides any email error. Losing focus validates the current email and shows the
     * message for the returned string id, or nothing if the result is null.
     */
    fun onEmailFocusChanged(hasFocus: Boolean) {
        viewModelScope.launch {
            _uiState.value = if (hasFocus) {
                _uiState.value.copy(
                    emailErrorDescription = null,
                )
            } else {
                val emailErrorDescription = getIsEmailValidUseCase(_uiState.value.email)?.let {
                    context.getString(it)
                }
                _uiState.value.copy(
                    emailErrorDescription = emailErrorDescription,
                )
            }
        }
    }

    fun onPasswordUpdated(password: String) {
        viewModelScope.launch {
            // Only updates the live checklist icons. Submission uses
            // validatePasswordOnSubmitUseCase instead.
            val validatePasswordResult = validatePasswordUseCase(password)
            _uiState.value = _uiState.value.copy(
                password = password,
                passwordUppercaseLowercaseIcon = if (validatePasswordResult.hasUppercaseLowercase) {
                    R.drawable.ic_check_encircled_filled_24
                } else {
                    R.drawable.ic_row_checkbox_unchecked
                },
                passwordNumberSymbolIcon = if (validatePasswordResult.hasNumberSymbol) {
                    R.drawable.ic_check_encircled_filled_24
                } else {
                    R.drawable.ic_row_checkbox_unchecked
                },
                passwordLengthSpaceIcon = if (validatePasswordResult.hasLengthNoSpaces) {
                    R.drawable.ic_check_encircled_filled_24
                } else {
                    R.drawable.ic_row_checkbox_unchecked
                }
            )
        }
    }

    /**
     * Updates the state directly, without launching a coroutine.
     */
    fun onEulaChecked(isChecked: Boolean) {
        _uiState.value = _uiState.value.copy(isEulaChecked = isChecked)
    }

    fun onSignUpClicked() {
        viewModelScope.launch {
            // Hide keyboard before any validation
            _oneOffEvent.emit(OneOffEvent.HideKeyboard)

            // Validate email
            val emailErrorCode = getIsEmailValidUseCase(_uiState.value.email)
            // The use case returns a string resource id, or null when the email is valid. On
            // submit, that id is sent as an Error event rather than stored in
            // emailErrorDescription.
            if (emailErrorCode != null) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(emailErrorCode))
                return@launch
            }

            // Validate password
            when (validatePasswordOnSubmitUseCase(_uiState.value.password)) {
                ValidatePasswordOnSubmitResult.Valid -> {
                    // Password is valid → proceed
                }
                // An empty password and a badly formatted one both produce the same requirements
                // warning.
                ValidatePasswordOnSubmitResult.InvalidEmpty,
                ValidatePasswordOnSubmitResult.InvalidFormat -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    _oneOffEvent.emit(OneOffEvent.Error(R.string.PASSWORD_REQUIREMENTS_WARNING))
                    return@launch
                }
            }

            // Checked only after email and password pass, so at most one error event is sent per
            // click.
            if (!_uiState.value.isEulaChecked) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(R.string.EULA_ACCEPT_AGREEMENT_TO_CONTINUE))
                return@launch
            }

            // Loading is turned on only after every check passes. Both the success and error
            // branches turn it off again.
            _uiState.value = _uiState.value.copy(isLoading = true)
            // Email, password and the EULA flag are read from the state at this moment. On
            // success, the next step is recorded with FollowUpSteps.EMAIL and the route from args.
            signupUseCase.invoke(_uiState.value.email, _uiState.value.password, _uiState.value.isEulaChecked).onSuccess {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    signUpStatus = SignUpStatus.NavigatingToNextStep(
                        jwt = it.jwt,
                        user = it.user,
                        currentRoute = args,
                        followUpSteps = FollowUpSteps.EMAIL
                    )
                )
            }.onError {
                // The message comes from the resource id carried by the failure result.
                _uiState.value = _uiState.value.copy(isLoading = false)
                _oneOffEvent.emit(OneOffEvent.Error(it.errorMessageResId))
            }
        }
    }

    /**
     * Launched in a coroutine because emit can suspend while collectors receive the event.
     */
    fun onWebViewClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToWebView)
        }
    }

    /**
     * Puts the status back to InProgress, replacing the stored NavigatingToNextStep value.
     */
    fun onNavigatedToNextStep() {
        _uiState.value = _uiState.value.copy(signUpStatus = SignUpStatus.InProgress)
    }
}
