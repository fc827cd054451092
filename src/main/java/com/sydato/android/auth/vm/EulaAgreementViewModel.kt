/*
 * Accepts the EULA for an account whose sign-in is waiting on it, using the pending JWT. It
 * reports back through one-off events: Accepted with the JWT and user to sign in with, an Error,
 * or a request to open the terms. isLoading is raised while the request runs.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.auth.domain.AcceptEulaUseCase
import com.sydato.models.User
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
 * The agreement page of a login whose account has not accepted the EULA: the terms open from it,
 * and accepting them lets the sign-in finish.
 */
@HiltViewModel
class EulaAgreementViewModel @Inject constructor(
    private val acceptEulaUseCase: AcceptEulaUseCase,
    @Suppress("unused") private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed class OneOffEvent {
        data class Accepted(val jwt: String?, val user: User?) : OneOffEvent()
        data class Error(@StringRes val messageResId: Int) : OneOffEvent()
        data object NavigateToTerms : OneOffEvent()
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * No replay or buffer: an event emitted while nothing collects is lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    fun onTermsClicked() {
        // emit is a suspend function, so even this event needs a coroutine.
        viewModelScope.launch { _oneOffEvent.emit(OneOffEvent.NavigateToTerms) }
    }

    /** Accepts for the account whose sign-in waits (its JWT). */
    fun onAcceptClicked(jwt: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            acceptEulaUseCase(jwt).onSuccess {
                _isLoading.value = false
                // The response's JWT wins; when it is null, the JWT passed in is handed on.
                _oneOffEvent.emit(OneOffEvent.Accepted(it.jwt ?: jwt, it.user))
            }.onError {
                _isLoading.value = false
                // Every failure maps to the same login-failed message.
                _oneOffEvent.emit(OneOffEvent.Error(R.string.auth_error_login_failed))
            }
        }
    }
}
