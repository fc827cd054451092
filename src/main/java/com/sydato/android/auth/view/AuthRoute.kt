/*
 * Defines the auth flow's destinations as a closed set: each subtype is one screen, data classes
 * carry its arguments, and objects take none, so every subtype is serializable through both
 * java.io.Serializable and kotlinx.serialization.
 */
package com.sydato.android.auth.view

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

sealed class AuthRoute: Serializable {
    /**
     * Every field has a default, so AuthLanding() needs no invite email or analytics context and
     * leaves shouldShowSignUpOnLaunch false.
     */
    @KSerializable
    data class AuthLanding(
        val inviteEmail: String? = null,
        val analyticsContext: String? = null,
        val shouldShowSignUpOnLaunch: Boolean = false
    ) : AuthRoute()

    @KSerializable
    data class EmailMagicLink(val email: String?) : AuthRoute()

    @KSerializable
    object Login2FA : AuthRoute()

    @KSerializable
    object Eula : AuthRoute()

    @KSerializable
    data class ResetPassword(val email: String?) : AuthRoute()

    @KSerializable
    object ChangePassword : AuthRoute()

    @KSerializable
    data class MagicLink(val token: String) : AuthRoute()

    @KSerializable
    data class SSOLogin(val ssoUrl: String?) : AuthRoute()

    /**
     * isViaInvite is the only field with a default; every other field must be passed, even when
     * null.
     */
    @KSerializable
    data class CompleteProfile (
        val isPasswordChangeNeeded: Boolean,
        val firstName: String?,
        val lastName: String?,
        val avatarUrl: String?,
        val isViaInvite: Boolean = false,
        val company: String?,
        val position: String?
    ) : AuthRoute()
}
