/*
 * Drives an auth landing screen that can open on either its login or sign-up tab. The route
 * arguments pick the starting tab, and account and current-space settings pick the SSO options.
 * All strings are read from resources once, during construction. Tab clicks replace only the title
 * and subtitle in the StateFlow. Close and SSO clicks emit one-off events on a SharedFlow, and the
 * screen carries them out.
 */
package com.sydato.android.auth.vm

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.sydato.android.R
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.manager.AccountManager
import com.sydato.persistence.managers.CurrentSpaceManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthLandingViewModel @Inject constructor(
    accountManager: AccountManager,
    private val currentSpaceManager: CurrentSpaceManager,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val args = savedStateHandle.toRoute<AuthRoute.AuthLanding>()
    /**
     * Read once at construction, so the SSO button text keeps this value even if the current space
     * later reports a different name.
     */
    private val currentSpaceDisplayName = currentSpaceManager.currentSpace.ssoLoginDisplayName

    /**
     * A null or empty display name falls back to the generic SSO text. Any other name is formatted
     * into the third-party login string.
     */
    private var defaultSSOLoginText = if (currentSpaceDisplayName.isNullOrEmpty()) {
        context.getString(R.string.SSO_SPLASH_BUTTON_TEXT)
    } else {
        context.getString(R.string.THIRD_PARTY_AUTH_LOGIN_BUTTON, currentSpaceDisplayName)
    }
    private var defaultLoginTitle = context.getString(R.string.WELCOME_BACK)
    private var defaultLoginSubtitle = context.getString(R.string.ENTER_YOUR_DETAILS_TO_LOG_IN)
    private var defaultSignUpTitle = context.getString(R.string.CREATE_AN_ACCOUNT)
    private var defaultSignUpSubtitle = context.getString(R.string.ENTER_YOUR_DETAILS_TO_SIGN_UP)

    data class AuthLandingUiState(
        val title: String = "",
        val subtitle: String = "",
        val shouldShowSSOLoginButton: Boolean = false,
        val ssoLoginText: String = "",
        val shouldShowSSOLoginOnly: Boolean = false,
        val showSignUpOnLaunch: Boolean = false,
    )

    /**
     * If shouldShowSignUpOnLaunch is true, the screen starts with the sign-up title and subtitle.
     * If Guidebook login is disabled, shouldShowSSOLoginOnly is true.
     */
    private val _uiState: MutableStateFlow<AuthLandingUiState> =
        MutableStateFlow(
            AuthLandingUiState(
                title = if (args.shouldShowSignUpOnLaunch) defaultSignUpTitle else defaultLoginTitle,
                subtitle = if (args.shouldShowSignUpOnLaunch) defaultSignUpSubtitle else defaultLoginSubtitle,
                shouldShowSSOLoginButton = accountManager.isNonGatedSSOClient,
                ssoLoginText = defaultSSOLoginText,
                shouldShowSSOLoginOnly = !accountManager.isGuidebookLoginEnabled,
                showSignUpOnLaunch = args.shouldShowSignUpOnLaunch
            )
        )
    val uiState: StateFlow<AuthLandingUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is lost rather
     * than held for a later collector.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()
    sealed class OneOffEvent {
        data object FinishActivity : OneOffEvent()
        data class NavigateToSSOLogin(val ssoUrl: String) : OneOffEvent()
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.FinishActivity)
        }
    }

    fun onLoginTabClicked() {
        viewModelScope.launch {
            // copy keeps the SSO flags and showSignUpOnLaunch, so switching tabs never changes
            // which login options are shown.
            _uiState.value = uiState.value.copy(
                title = defaultLoginTitle,
                subtitle = defaultLoginSubtitle
            )
        }
    }

    fun onSignupTabClicked() {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(
                title = defaultSignUpTitle,
                subtitle = defaultSignUpSubtitle
            )
        }
    }

    fun onSSOLoginClicked() {
        viewModelScope.launch {
            // Unlike the display name, the SSO URL is read from the current space each time the
            // button is clicked.
            val ssoUrl = currentSpaceManager.currentSpace.ssoUrl
            _oneOffEvent.emit(OneOffEvent.NavigateToSSOLogin(ssoUrl))
        }
    }
}
