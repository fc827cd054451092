/*
 * The screen loads ssoUrl in its web view and reports back here. A token taken from the redirect
 * goes to onTokenReceived, and a failed page load goes to onPageError. Both outcomes reach the
 * screen only as oneOffEvent emissions: SignedIn with the token and the fetched user, or Error.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.models.User
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Single sign-on: the space's sign-in page runs in a web view, which ends on the app's redirect
 * address with a JWT; the user it belongs to is fetched and signed in.
 */
@HiltViewModel
class SSOLoginViewModel @Inject constructor(
    private val getUserProfileFromJwtUseCase: GetUserProfileFromJwtUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The route arguments are decoded from the saved state.
     */
    private val args = savedStateHandle.toRoute<AuthRoute.SSOLogin>()

    /** The space's sign-in page. */
    val ssoUrl: String? = args.ssoUrl

    sealed class OneOffEvent {
        data class SignedIn(val jwt: String, val user: User?) : OneOffEvent()
        data class Error(@StringRes val messageResId: Int) : OneOffEvent()
    }

    /**
     * There is no replay, so an event emitted while the screen is not collecting is dropped.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    fun onTokenReceived(jwt: String) {
        viewModelScope.launch {
            // The received token itself is passed on alongside the user from the profile response,
            // which may be null.
            getUserProfileFromJwtUseCase(jwt).onSuccess {
                _oneOffEvent.emit(OneOffEvent.SignedIn(jwt, it.user))
            }.onError {
                // A failed profile fetch gives the same message as a page that failed to load.
                _oneOffEvent.emit(OneOffEvent.Error(R.string.auth_error_sso_failed))
            }
        }
    }

    fun onPageError() {
        // A coroutine is needed because emit suspends until collectors have received the event.
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.Error(R.string.auth_error_sso_failed))
        }
    }
}
