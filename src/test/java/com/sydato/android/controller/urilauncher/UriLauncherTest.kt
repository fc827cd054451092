package com.sydato.android.controller.urilauncher

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UriLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = UriLauncher.setLauncherProvider(null)

    @Test
    fun redeemLinkOpensDownloadDetailsWithItsCode() {
        UriLauncher.setLauncherProvider { uri, _ -> RedeemUriLauncher(uri) }

        assertTrue(UriLauncher.launch("gb://redeem?code=ABC", app))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GuideDownloadDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("ABC", started.getStringExtra(GuideDownloadDetailsActivity.EXTRA_REDEEM_URI))
    }

    @Test
    fun redeemLinkWithoutCodeIsRejectedAndStartsNothing() {
        UriLauncher.setLauncherProvider { uri, _ -> RedeemUriLauncher(uri) }

        assertFalse(UriLauncher.launch("gb://redeem", app))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loginAppLinkOpensMagicLinkSignInWithItsToken() {
        UriLauncher.setLauncherProvider { uri, context -> SignInUriLauncher(context, uri) }

        val intent = UriLauncher.getIntent("https://exampleapp.example/a/b/acme/login/T0K3N", app)

        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertEquals(AuthRoute.MagicLink("T0K3N"), intent.getSerializableExtra(AuthActivity.EXTRA_AUTH_ROUTE))
    }

    @Test(expected = UriLauncher.LauncherNotFoundException::class)
    fun linkNoLauncherTakesIsNotFound() {
        UriLauncher.setLauncherProvider { _, _ -> null }

        UriLauncher.getIntent("gb://unknown", app)
    }
}
