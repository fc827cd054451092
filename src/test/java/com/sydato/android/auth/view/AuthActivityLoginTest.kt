package com.sydato.android.auth.view

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.app.AppProcessReset
import com.sydato.android.databinding.FragmentLoginBinding
import com.sydato.persistence.util.GlobalsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J31: email + password sign-in from the sign-in screen's own intent, against the stand-in's accounts. */
@RunWith(RobolectricTestRunner::class)
class AuthActivityLoginTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = AppProcessReset.backend()

    private fun logIn(email: String, password: String) {
        backend.store().insert("users", JsonObject().apply {
            addProperty("email", "ada@example.org")
            addProperty("password", "Secret-123")
            addProperty("first_name", "Ada")
        })
        val intent = AuthActivity.getIntent(context, AuthRoute.AuthLanding())
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val landing = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
        val login = FragmentLoginBinding.bind(landing.childFragmentManager.fragments.first { it is LoginFragment }.requireView())
        login.emailTextInput.setText(email)
        login.passwordTextInput.setText(password)
        login.loginButton.performClick()
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (GlobalsUtil.CURRENT_USER == null && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.loginButton.isEnabled)
    }

    @Test
    fun rightPasswordSignsTheUserIn() {
        logIn("ada@example.org", "Secret-123")

        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
    }

    @Test
    fun wrongPasswordIsRefused() {
        logIn("ada@example.org", "wrong")

        assertNull(GlobalsUtil.CURRENT_USER)
    }
}
