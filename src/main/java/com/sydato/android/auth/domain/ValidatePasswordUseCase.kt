package com.sydato.android.auth.domain

import javax.inject.Inject

/**
 * Checks a new password against each sign-up requirement: upper and lower case letters, a number
 * or a symbol, and at least eight characters without spaces.
 */
class ValidatePasswordUseCase @Inject constructor() {

    operator fun invoke(password: String) = ValidatePasswordResult(
        hasUppercaseLowercase = password.any { it.isUpperCase() } && password.any { it.isLowerCase() },
        hasNumberSymbol = password.any { !it.isLetter() && !it.isWhitespace() },
        hasLengthNoSpaces = password.length >= MIN_LENGTH && password.none { it.isWhitespace() },
    )

    private companion object {
        const val MIN_LENGTH = 8
    }
}

data class ValidatePasswordResult(
    val hasUppercaseLowercase: Boolean,
    val hasNumberSymbol: Boolean,
    val hasLengthNoSpaces: Boolean,
) {
    val isValid get() = hasUppercaseLowercase && hasNumberSymbol && hasLengthNoSpaces
}
