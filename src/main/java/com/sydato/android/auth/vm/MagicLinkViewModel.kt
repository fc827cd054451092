/*
 * Validates the login link's token once, as soon as the view model is created, and publishes the
 * result through status. The status starts as Validating and becomes Validated or Failed. The
 * screen navigates on Validated and then calls onNavigatedToNextStep, which moves the status to
 * Done. Creating the view model also records the invite sign-up flow as started.
 */
package com.sydato.android.auth.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.sydato.android.R
import com.sydato.android.auth.domain.ValidateMagicLinkUseCase
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.registration.SignUpMetrics
import com.sydato.models.User
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Signs in with a login link's token (AuthRoute.MagicLink, from SignInUriLauncher). An account
 * without a name completes its profile first, as one reached through an invite.
 */
@HiltViewModel
class MagicLinkViewModel @Inject constructor(
    private val validateMagicLinkUseCase: ValidateMagicLinkUseCase,
    signUpMetrics: SignUpMetrics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The route arguments are decoded from the saved state; token is the value taken from the
     * link.
     */
    private val args = savedStateHandle.toRoute<AuthRoute.MagicLink>()

    sealed class MagicLinkStatus {
        data object Validating : MagicLinkStatus()
        data class Failed(@StringRes val messageResId: Int) : MagicLinkStatus()

        /** The token is good: sign in with jwt, after completing the profile when nextRoute is set. */
        data class Validated(val jwt: String?, val user: User?, val nextRoute: AuthRoute.CompleteProfile?) : MagicLinkStatus()

        data object Done : MagicLinkStatus()
    }

    /**
     * Validating is the starting value, so the screen shows progress before the request has
     * returned.
     */
    private val _status = MutableStateFlow<MagicLinkStatus>(MagicLinkStatus.Validating)
    val status = _status.asStateFlow()

    /**
     * This runs once per view model instance, so a configuration change keeps the result instead
     * of validating the token again.
     */
    init {
        signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.INVITE)
        viewModelScope.launch {
            validateMagicLinkUseCase(args.token).onSuccess { response ->
                val user = response.user
                // The profile step is needed only when a user came back and its first name is null
                // or blank. For example, a first name of " " leads to CompleteProfile with that
                // blank name, while a missing user leads to no next route.
                val nextRoute = if (user != null && user.firstName.isNullOrBlank()) {
                    AuthRoute.CompleteProfile(
                        isPasswordChangeNeeded = false,
                        firstName = user.firstName,
                        lastName = user.lastName,
                        avatarUrl = user.avatar,
                        isViaInvite = true,
                        company = user.appProfile?.company,
                        position = user.appProfile?.position,
                    )
                } else {
                    null
                }
                _status.value = MagicLinkStatus.Validated(response.jwt, user, nextRoute)
            }.onError {
                // A NetworkError, meaning the server answered with an error, shows the
                // invalid-link message. Any other error shows the no-connection message.
                _status.value = MagicLinkStatus.Failed(
                    if (it is ApiRequestError.NetworkError) R.string.auth_error_magic_link_invalid else R.string.auth_error_no_connection
                )
            }
        }
    }

    /** The validated link was handed on; it is not acted on again. */
    fun onNavigatedToNextStep() {
        _status.value = MagicLinkStatus.Done
    }
}
