/*
 * Signs up from home through the auth screen's sign-up tab and checks the password and email rules
 * used along the way. The form needs the EULA checkbox, and its link opens a web view. A valid
 * submit creates the user in the backend's "users" store and moves on to the profile form.
 * Submitting that form finishes the auth screen and saves the name and company. A password that
 * breaks a rule gets a warning toast and creates no account. The last three tests call the
 * validation use cases directly.
 */
package com.sydato.android.auth.domain

import android.view.View
import android.widget.CheckBox
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthLandingFragment
import com.sydato.android.auth.view.CompleteProfileLoginFragment
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.auth.view.SignInFromStart.page
import com.sydato.android.auth.view.SignInFromStart.type
import com.sydato.android.auth.view.SignUpFragment
import com.sydato.android.home.container.HomeActivity
import com.sydato.persistence.util.GlobalsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Sign-up from home with the email and password rules and the EULA; the rules themselves. */
@RunWith(RobolectricTestRunner::class)
class SignUpValidationTest {
    private val validatePassword = ValidatePasswordUseCase()
    private val validateOnSubmit = ValidatePasswordOnSubmitUseCase(validatePassword)

    /** Home's "Log in", then the sign-up tab filled in. */
    private fun signUpForm(email: String, password: String): Pair<AuthActivity, SignUpFragment> {
        // Opens the auth screen from home's profile entry, then selects the tab at index 1 to get
        // the sign-up form.
        val auth = SignInFromStart.openProfileFromHome(FromStart.startUntil<HomeActivity>()) as AuthActivity
        val tabs = page<AuthLandingFragment>(auth).requireView().findViewById<TabLayout>(R.id.tab_group)
        tabs.getTabAt(1)!!.select()
        val signUp = page<SignUpFragment>(auth)
        type(signUp, R.id.emailTextInput, email)
        type(signUp, R.id.passwordTextInput, password)
        return auth to signUp
    }

    private fun signUpButton(signUp: SignUpFragment) = signUp.requireView().findViewById<View>(R.id.signupButton)

    @Test
    fun signUpNeedsTheEulaThenCreatesTheAccountWhichCompletesItsProfile() {
        val (auth, signUp) = signUpForm("ann@example.com", "Abcdefg!")
        signUp.requireView().findViewById<View>(R.id.eulaLink).performClick()
        // The EULA link opens a WebViewActivity.
        assertTrue(FromStart.next(auth) is WebViewActivity)

        signUpButton(signUp).performClick()
        // Without the EULA checkbox, submitting only shows a toast.
        assertTrue(FromStart.settle { ShadowToast.getTextOfLatestToast() == auth.getString(R.string.EULA_ACCEPT_AGREEMENT_TO_CONTINUE) })
        signUp.requireView().findViewById<CheckBox>(R.id.eulaCheckBox).isChecked = true
        signUpButton(signUp).performClick()

        val profile = page<CompleteProfileLoginFragment>(auth)
        // Reaching the profile page means the account was created. The stored user's email is read
        // back.
        assertEquals("ann@example.com", FromStart.backend.store().first("users", "email", "ann@example.com")?.get("email")?.asString)
        // Back and the photo picker show on the profile form.
        FromStart.control(profile.requireView(), auth.getString(R.string.BACK))
        FromStart.control(profile.requireView(), auth.getString(R.string.CHANGE_PHOTO)).performClick()
        // The photo control must start the image picker with ACTION_PICK_IMAGES.
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, org.robolectric.Shadows.shadowOf(auth).nextStartedActivity?.action)
        type(profile, R.id.first_name, "Ann")
        type(profile, R.id.last_name, "Lee")
        type(profile, R.id.company, "Acme")
        profile.requireView().findViewById<View>(R.id.submit).performClick()

        assertTrue(FromStart.settle { auth.isFinishing })
        assertEquals("Ann", GlobalsUtil.CURRENT_USER?.firstName)
        // The company is kept under "app_profile" in the stored user.
        assertEquals("Acme", FromStart.backend.store().first("users", "email", "ann@example.com")
            .getAsJsonObject("app_profile").get("company").asString)
    }

    @Test
    fun aPasswordThatBreaksARuleIsRefusedAndCreatesNoAccount() {
        // The same as the accepted password except for its lower-case first letter.
        val (auth, signUp) = signUpForm("ann@example.com", "abcdefg!")
        signUp.requireView().findViewById<CheckBox>(R.id.eulaCheckBox).isChecked = true

        signUpButton(signUp).performClick()

        assertTrue(FromStart.settle { ShadowToast.getTextOfLatestToast() == auth.getString(R.string.PASSWORD_REQUIREMENTS_WARNING) })
        // A refused password sends no request, so no user with that email exists.
        assertNull(FromStart.backend.store().first("users", "email", "ann@example.com"))
    }

    @Test
    fun eachPasswordRequirementIsCheckedOnItsOwn() {
        // Each input is compared on all three flags. The lower-case-only input fails the first two
        // and passes the third. "Ab1 defgh" (with a space) and "Ab#defg" (one character shorter
        // than the passing input) both flip only the third.
        assertEquals(ValidatePasswordResult(false, false, true), validatePassword("lowercaseonly"))
        assertEquals(ValidatePasswordResult(true, true, false), validatePassword("Ab1 defgh"))
        assertEquals(ValidatePasswordResult(true, true, false), validatePassword("Ab#defg"))
        assertEquals(ValidatePasswordResult(true, true, true), validatePassword("Abcdefg!"))
    }

    @Test
    fun submitTellsAnEmptyPasswordFromABadlyFormedOne() {
        // Empty input gives InvalidEmpty, not InvalidFormat.
        assertEquals(ValidatePasswordOnSubmitResult.InvalidEmpty, validateOnSubmit(""))
        // "password1" and "Password1" differ only in the capital letter, which decides between
        // InvalidFormat and Valid.
        assertEquals(ValidatePasswordOnSubmitResult.InvalidFormat, validateOnSubmit("password1"))
        assertEquals(ValidatePasswordOnSubmitResult.Valid, validateOnSubmit("Password1"))
    }

    @Test
    fun emailErrorNamesAMissingOrAMalformedAddress() {
        val isEmailValid = GetIsEmailValidUseCase()
        // Null means the email is valid. Otherwise the result is the id of the error string to
        // show.
        assertNull(isEmailValid("ann@example.com"))
        // A blank string counts as missing, not as malformed.
        assertEquals(R.string.EMAIL_REQUIRED_ERROR, isEmailValid(" "))
        assertEquals(R.string.INVALID_EMAIL_ERROR, isEmailValid("ann@"))
    }
}
