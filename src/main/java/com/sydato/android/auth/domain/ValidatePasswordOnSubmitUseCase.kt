/*
 * Reduces the per-rule password check to one verdict for a submitted form, telling an empty
 * password apart from one that breaks a rule.
 */
package com.sydato.android.auth.domain

import javax.inject.Inject

/**
 * The password check when the sign-up form is submitted.
 */
class ValidatePasswordOnSubmitUseCase @Inject constructor(
    private val validatePasswordUseCase: ValidatePasswordUseCase,
) {
    operator fun invoke(password: String): ValidatePasswordOnSubmitResult = when {
        // Checked first; "abc", which has no capital letter, gives InvalidFormat instead.
        password.isEmpty() -> ValidatePasswordOnSubmitResult.InvalidEmpty
        validatePasswordUseCase(password).isValid -> ValidatePasswordOnSubmitResult.Valid
        else -> ValidatePasswordOnSubmitResult.InvalidFormat
    }
}

enum class ValidatePasswordOnSubmitResult {
    Valid,
    InvalidEmpty,
    InvalidFormat,
}
