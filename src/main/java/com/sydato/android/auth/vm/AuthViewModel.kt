package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.sydato.android.manager.AccountManager
import com.sydato.models.User

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model of the sign-in flow's host screen: it keeps the JWT of an account whose sign-in waits
 * for follow-up steps (two-factor code, EULA, profile), and signs the account in when the flow ends.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The JWT the follow-up steps act for; null when none waits. */
    var pendingJwt: String?
        get() = savedStateHandle[KEY_PENDING_JWT]
        set(value) {
            savedStateHandle[KEY_PENDING_JWT] = value
        }

    private val _isSignedIn = MutableStateFlow(false)

    /** True once the flow has signed the account in: the host continues to its destination. */
    val isSignedIn = _isSignedIn.asStateFlow()

    /** Signs the account in on this device (AppStateUtil.onUserSignedIn) and ends the flow. */
    fun onSignInComplete(jwt: String?, user: User?) {
        if (jwt != null) {
            accountManager.onUserSignIn(jwt, user)
            accountManager.trackUserLogin(savedStateHandle[EXTRA_ANALYTICS_CONTEXT])
        }
        pendingJwt = null
        _isSignedIn.value = true
    }

    private companion object {
        const val KEY_PENDING_JWT = "pendingJwt"
        /** The host intent's extra (AuthActivity.EXTRA_ANALYTICS_CONTEXT). */
        const val EXTRA_ANALYTICS_CONTEXT = "analyticsContext"
    }
}
