package com.sydato.android.auth.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.sydato.android.auth.vm.AuthViewModel
import com.sydato.android.auth.vm.FollowUpSteps
import com.sydato.models.User

/** The sign-in flow's host view model (AuthActivity's). */
internal val Fragment.authViewModel: AuthViewModel
    get() = ViewModelProvider(requireActivity())[AuthViewModel::class.java]

/**
 * Continues a sign-in after an account call: to the page of the step it asks for (which acts for
 * the account's JWT, kept by the host), or, with none left, signs the account in.
 */
internal fun Fragment.continueSignIn(step: FollowUpSteps, jwt: String?, user: User?) {
    val next: AuthRoute? = when (step) {
        FollowUpSteps.NONE -> null
        FollowUpSteps.TWO_FACTOR -> AuthRoute.Login2FA
        FollowUpSteps.EULA -> AuthRoute.Eula
        FollowUpSteps.EMAIL, FollowUpSteps.COMPLETE_PROFILE, FollowUpSteps.PASSWORD_CHANGE -> AuthRoute.CompleteProfile(
            isPasswordChangeNeeded = step == FollowUpSteps.PASSWORD_CHANGE,
            firstName = user?.firstName,
            lastName = user?.lastName,
            avatarUrl = user?.avatar,
            company = user?.appProfile?.company,
            position = user?.appProfile?.position,
        )
    }
    if (next == null) {
        authViewModel.onSignInComplete(jwt, user)
    } else {
        authViewModel.pendingJwt = jwt
        findNavController().navigate(next)
    }
}
