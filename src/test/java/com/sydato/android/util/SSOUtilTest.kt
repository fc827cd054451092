/*
 * Checks how SSOUtil reacts to HTTP status codes, depending on whether the current space is gated
 * by SSO. setUp initialises SpacesManager with the real file, database and shared-preferences
 * persisters before any space is added, then builds an activity. Each test adds one space, makes
 * it current and asks SSOUtil to handle a status. The activity shadow then shows whether an SSO
 * login screen was started.
 */
package com.sydato.android.util

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An unauthorized answer sends users of a gated-SSO space to the SSO login; others stay put. */
@RunWith(RobolectricTestRunner::class)
class SSOUtilTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // SpacesManager must be initialised before SpacesManager.get() is used in enterSpace; this
        // runs before every test.
        SpacesManager.init(AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun enterSpace(gated: Boolean) {
        // Both tests add the same space; only isGatedSso differs between them.
        SpacesManager.get().add(Space().apply { id = 3L; uid = "space-sso"; ssoUrl = "https://sso.example.org"; isGatedSso = gated })
        // Selects the space by uid, so this string must match the uid added above.
        SpacesManager.get().setCurrentSpace("space-sso")
    }

    @Test
    fun unauthorizedInGatedSpaceOpensSsoLogin() {
        enterSpace(gated = true)

        // With a gated space, 401 is reported as handled (true) and the SSO login splash is
        // started for a result.
        assertTrue(SSOUtil.getInstance().checkAndInitiateSSOLogin(401, activity, activity, 9))

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SSOLoginSplashActivity::class.java.name, started.intent.component!!.className)
        // The caller's request code 9 is passed through unchanged.
        assertEquals(9, started.requestCode)
    }

    @Test
    fun nonGatedSpaceReportsUnauthorizedButOpensNothing() {
        enterSpace(gated = false)

        // Without gating, 401 still returns true and 500 returns false. In neither case is any
        // activity started.
        assertTrue(SSOUtil.getInstance().checkAndInitiateSSOLogin(401, activity, activity, 9))
        assertFalse(SSOUtil.getInstance().checkAndInitiateSSOLogin(500, activity, activity, 9))
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
