package com.sydato.android.auth.domain

import com.sydato.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31: the email and password rules of the sign-in and sign-up forms. */
@RunWith(RobolectricTestRunner::class)
class SignUpValidationTest {
    private val validatePassword = ValidatePasswordUseCase()
    private val validateOnSubmit = ValidatePasswordOnSubmitUseCase(validatePassword)

    @Test
    fun eachPasswordRequirementIsCheckedOnItsOwn() {
        assertEquals(ValidatePasswordResult(false, false, true), validatePassword("lowercaseonly"))
        assertEquals(ValidatePasswordResult(true, true, false), validatePassword("Ab1 defgh"))
        assertEquals(ValidatePasswordResult(true, true, false), validatePassword("Ab#defg"))
        assertEquals(ValidatePasswordResult(true, true, true), validatePassword("Abcdefg!"))
    }

    @Test
    fun submitTellsAnEmptyPasswordFromABadlyFormedOne() {
        assertEquals(ValidatePasswordOnSubmitResult.InvalidEmpty, validateOnSubmit(""))
        assertEquals(ValidatePasswordOnSubmitResult.InvalidFormat, validateOnSubmit("password1"))
        assertEquals(ValidatePasswordOnSubmitResult.Valid, validateOnSubmit("Password1"))
    }

    @Test
    fun emailErrorNamesAMissingOrAMalformedAddress() {
        val isEmailValid = GetIsEmailValidUseCase()
        assertNull(isEmailValid("ann@example.com"))
        assertEquals(R.string.EMAIL_REQUIRED_ERROR, isEmailValid(" "))
        assertEquals(R.string.INVALID_EMAIL_ERROR, isEmailValid("ann@"))
    }
}
