/*
 * Signs in through the same path a user takes: each test seeds an account in the backend store,
 * opens the sign-in screen from home's drawer, and drives its fragments through SignInFromStart's
 * page, type and logIn helpers. FromStart.settle polls until the screen reacts, so assertions come
 * only after the UI has caught up. Success is judged by two signals together: AuthActivity
 * finishing and GlobalsUtil.CURRENT_USER holding the account's first name. Refusals leave
 * CURRENT_USER null and the activity open. The shared global user and the backend store are what
 * the tests read to tell a refused attempt from an accepted one.
 */
package com.sydato.android.auth.view

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.auth.view.SignInFromStart.logIn
import com.sydato.android.auth.view.SignInFromStart.page
import com.sydato.android.auth.view.SignInFromStart.type
import com.sydato.android.home.container.HomeActivity
import com.sydato.persistence.util.GlobalsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Email and password sign-in from home, against the stand-in's accounts, and the steps a login can ask for. */
@RunWith(RobolectricTestRunner::class)
class AuthActivityLoginTest {

    /**
     * With no user signed in, openProfileFromHome clicks the "Log in" row, so the started screen
     * is expected to be AuthActivity; the cast fails the test otherwise.
     */
    private fun openSignIn(): AuthActivity =
        SignInFromStart.openProfileFromHome(FromStart.startUntil<HomeActivity>()) as AuthActivity

    /**
     * Only the most recent toast is compared, so an earlier toast with the same text cannot
     * satisfy a later check; settle's result is returned for assertTrue.
     */
    private fun toasted(auth: AuthActivity, message: Int) =
        FromStart.settle { ShadowToast.getTextOfLatestToast() == auth.getString(message) }

    @Test
    fun homeLeadsToSignInWhereAWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        // account stores has_accepted_eula as true by default, so this login goes straight through
        // without the EULA page.
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada")
        val auth = openSignIn()
        // page waits until the landing fragment's view exists before its tabs are read.
        val tabs = page<AuthLandingFragment>(auth).requireView().findViewById<TabLayout>(R.id.tab_group)
        // Tab order matters: "Log in" must be at index 0 and "Sign up" at index 1.
        assertEquals(listOf("Log in", "Sign up"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // A wrong password must show the refusal toast and leave no user set.
        logIn(auth, "ada@example.org", "wrong")
        assertTrue(toasted(auth, R.string.auth_error_login_refused))
        assertNull(GlobalsUtil.CURRENT_USER)

        logIn(auth, "ada@example.org", "Secret-123")
        // The activity finishing is the sign that login completed.
        assertTrue(FromStart.settle { auth.isFinishing })
        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeAnyRequest() {
        val auth = openSignIn()

        // The password is valid, so only the empty email can trigger the refusal.
        logIn(auth, "", "Secret-123")

        assertTrue(toasted(auth, R.string.EMAIL_REQUIRED_ERROR))
        // The screen stays open after a validation error so the user can correct the form.
        assertFalse(auth.isFinishing)
        assertNull(GlobalsUtil.CURRENT_USER)
        // Its close button leaves sign-in.
        FromStart.control(auth.window.decorView, auth.getString(R.string.CLOSE)).performClick()
        assertTrue(FromStart.settle { auth.isFinishing })
    }

    @Test
    fun aTwoFactorLoginAsksForTheCodeAndRefusesAWrongOne() {
        // The two-factor code is stored as a string; account turns any non-Boolean, non-JSON value
        // into a string with toString.
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada", "two_factor_code" to "424242")
        val auth = openSignIn()
        logIn(auth, "ada@example.org", "Secret-123")
        // The correct password alone does not sign in: the two-factor page appears and the user
        // stays null until a code is accepted.
        val twoFactor = page<Login2FAFragment>(auth)
        assertNull(GlobalsUtil.CURRENT_USER)

        // A wrong code gets the same refusal toast as a wrong password.
        type(twoFactor, R.id.twoFactorCodeTextInput, "111111")
        twoFactor.requireView().findViewById<View>(R.id.verifyTwoFactorCodeButton).performClick()
        assertTrue(toasted(auth, R.string.auth_error_login_refused))
        assertNull(GlobalsUtil.CURRENT_USER)

        type(twoFactor, R.id.twoFactorCodeTextInput, "424242")
        twoFactor.requireView().findViewById<View>(R.id.verifyTwoFactorCodeButton).performClick()
        assertTrue(FromStart.settle { auth.isFinishing })
        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
    }

    @Test
    fun anAccountWithoutTheEulaReadsAndAcceptsItBeforeSigningIn() {
        // Fields are applied after the defaults, so this false replaces the default true for
        // has_accepted_eula.
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada", "has_accepted_eula" to false)
        val auth = openSignIn()
        logIn(auth, "ada@example.org", "Secret-123")
        val eula = page<EulaAgreementFragment>(auth)

        eula.requireView().findViewById<View>(R.id.eulaTermsLink).performClick()
        // The terms link starts WebViewActivity, and reading the terms does not yet sign the user
        // in.
        assertTrue(FromStart.next(auth) is WebViewActivity)
        assertNull(GlobalsUtil.CURRENT_USER)
        eula.requireView().findViewById<View>(R.id.eulaAcceptButton).performClick()

        assertTrue(FromStart.settle { auth.isFinishing })
        // Accepting must also write has_accepted_eula back to the stored user, not only finish
        // sign-in.
        val stored = FromStart.backend.store().first("users", "email", "ada@example.org")
        assertTrue(stored.get("has_accepted_eula").asBoolean)
        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
    }

    @Test
    fun resetPasswordSendsTheResetForTheFormsEmail() {
        val auth = openSignIn()
        val login = page<LoginFragment>(auth)
        // The email typed here is what the reset form is expected to carry over.
        type(login, R.id.emailTextInput, "ada@example.org")
        login.requireView().findViewById<View>(R.id.forgotPassword).performClick()
        // The reset form's back button returns to the log-in form.
        val left = page<ResetPasswordFragment>(auth)
        // Going back must remove the reset fragment's view; the check below waits for that.
        FromStart.control(left.requireView(), auth.getString(R.string.BACK)).performClick()
        assertTrue(FromStart.settle { left.view == null })
        // The form is opened a second time, so the assertion at the end also proves the first
        // visit sent nothing.
        page<LoginFragment>(auth).requireView().findViewById<View>(R.id.forgotPassword).performClick()
        val reset = page<ResetPasswordFragment>(auth)

        reset.requireView().findViewById<View>(R.id.resetButton).performClick()

        assertTrue(toasted(auth, R.string.auth_reset_email_sent))
        // Exactly one reset request is recorded, and it holds the email from the login form.
        assertEquals(listOf("ada@example.org"),
            FromStart.backend.store().all("password-resets").map { it.get("email").asString })
    }
}
