package com.sydato.android.auth.vm

/**
 * The step the sign-in flow continues with after an account call succeeds.
 */
enum class FollowUpSteps {
    /** The new account's email address is to be verified. */
    EMAIL,
}
