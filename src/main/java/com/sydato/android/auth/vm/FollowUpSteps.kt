package com.sydato.android.auth.vm

import com.sydato.android.model.LoginData

/**
 * The step the sign-in flow continues with after an account call succeeds.
 */
enum class FollowUpSteps {
    /** Nothing more: the account signs in. */
    NONE,

    /** A new account made with email and password: its profile (name, avatar) comes next. */
    EMAIL,

    /** The login asks for the code sent to the user. */
    TWO_FACTOR,

    /** The account has not accepted the end-user licence agreement. */
    EULA,

    /** The account's profile is incomplete. */
    COMPLETE_PROFILE,

    /** The account's profile is to be completed with a new password. */
    PASSWORD_CHANGE;

    companion object {
        /** The first step a login's answer asks for, in the order the server checks them. */
        @JvmStatic
        fun of(loginData: LoginData?): FollowUpSteps = when {
            loginData == null -> NONE
            loginData.isTwoFactorAuthEnabled -> TWO_FACTOR
            !loginData.isEulaAccepted -> EULA
            loginData.isPasswordChangeNeeded -> PASSWORD_CHANGE
            loginData.isCompleteProfileNeeded -> COMPLETE_PROFILE
            else -> NONE
        }
    }
}
